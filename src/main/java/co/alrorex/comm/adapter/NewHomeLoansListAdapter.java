/*
 * Shows the home page list of loan applications, newest applied first, with a row layout chosen by
 * the app's product setting. setList passes the data to the base adapter, sorts that base list by
 * applied time in descending order and copies it into loans. getCount, getList and getView read
 * only loans. getView sends each row to one of three builders, and each reuses a recycled row
 * through a holder kept in the view tag. The builders fill in progress and amount, then leave
 * state, repayment time and progress-bar styling to StateUtil.
 */
package co.alrorex.comm.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.RoundProgressBar;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.reconstruction.config.ProductEnum;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.StateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

//新首页 款项列表
public class NewHomeLoansListAdapter extends ArrayListAdapter<LoanApplication> {

    /**
     * The constructor replaces this default with the product named by the app_product string
     * resource, and it stays fixed after that. Every row therefore uses the same builder and
     * holder type, which keeps the getTag casts valid for recycled rows.
     */
    private ProductEnum product = ProductEnum.WLD;

    public NewHomeLoansListAdapter(Activity context) {
        super(context);

        product = ProductEnum.getProduct(context.getString(R.string.app_product));
    }

    // 款项数据
    private ArrayList<LoanApplication> loans = new ArrayList<>();
    // 缴费数据
    private ArrayList<HashMap<Object, Object>> duesData = new ArrayList<>();
    // 缴费数据hashMap
    private HashMap<Object, Object> duesMap;

    /**
     * Sorting must come after super.setList because it reads mList, the list the base adapter has
     * just received. Only this method refills loans, so other changes to the base list never reach
     * the rows shown.
     */
    @Override
    public void setList(ArrayList<LoanApplication> list) {
        super.setList(list);
        sortByApplied_at();// 按照申请时间降序排序
    }

    /**
     * Counts the sorted copy, not the base list, so after clear() the list shows no rows even
     * though mList keeps its items.
     */
    @Override
    public int getCount() {
        return loans == null ? 0 : loans.size();
    }

    /**
     * Returns the adapter's own loans list, not a copy, so changes a caller makes to it alter the
     * rows shown at the next redraw.
     */
    @Override
    public ArrayList<LoanApplication> getList() {
        return loans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Position indexes loans, the sorted copy, so row 0 is the most recent application.
        LoanApplication loan = loans.get(position);
        // WLD and ULE share the common layout. XYD and AX share the myloan layout and differ only
        // in the large-amount product code and label they check for.
        switch (product) {
            case WLD:

                convertView = getCommonView(convertView, loan);
                break;

            case ULE:
                convertView = getCommonView(convertView,loan);
                break;
            case XYD:
                convertView = getXydView(convertView,loan);
                break;
            case AX:
                convertView = getAxView(convertView,loan);
                break;
        }

        return convertView;
    }

    // 常用的样式
    private View getCommonView(View convertView, LoanApplication loan) {
        WldLoanListViewHolder holder;
        // A new row is inflated and its views are looked up once, then kept in the tag. A recycled
        // row reuses that holder, so every field below must be set on each call to overwrite the
        // previous loan's values.
        if (convertView == null) {
            holder = new WldLoanListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_fg_new_home_item, null);
            holder.tv_fg_home_borrow_item = (TextView) convertView.findViewById(R.id.tv_fg_home_borrow_item);
            holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_fg_home_new_amount_item);
            holder.tv_loan_state = (TextView) convertView.findViewById(R.id.ll_fg_home_new_state_item);
            holder.tv_loan_repaytime_1m = (TextView) convertView.findViewById(R.id.tv_fg_home_new_time_item_1m);
            holder.tv_loan_repaytime_2m = (TextView) convertView.findViewById(R.id.tv_fg_home_new_time_item_2m);
            holder.pb_fg_home_borrow_item = (RoundProgressBar) convertView.findViewById(R.id.pb_fg_home_borrow_item);
            holder.tv_time_list = (TextView) convertView.findViewById(R.id.tv_time_list);
            convertView.setTag(holder);
        } else {
            holder = (WldLoanListViewHolder) convertView.getTag();
        }

        int progress = loan.getProgress();
        // A progress of 45 shows "45%", while zero or a negative value leaves the text empty
        // instead of showing "0%".
        if (progress > 0) {
            holder.tv_fg_home_borrow_item.setText(progress + "%");
        } else {
            holder.tv_fg_home_borrow_item.setText("");
        }
        holder.tv_loan_money.setText(Helper.doubleFormat(loan.getAmount()));// 设置款项金额

        // StateUtil fills in the state text, the repayment dates and the round progress bar, all
        // from the loan and its state.
        StateUtil.judgeStates(mActivity, holder.tv_loan_state, loan);// 根据款项状态判断
        StateUtil.loanRepaytime(mActivity, holder.tv_time_list, holder.tv_loan_repaytime_1m, holder.tv_loan_repaytime_2m, loan.getState(),loan);//根据款项状态进行还款时间判断

        StateUtil.progressStates(mActivity, holder.pb_fg_home_borrow_item,loan.getState());
        StateUtil.progress(mActivity, holder.pb_fg_home_borrow_item, loan.getState(), progress);

        return convertView;
    }

    //小雨点，安信我来贷
    private View getXydView(View convertView, LoanApplication loan) {
        XydLoanListViewHolder holder;
        if (convertView == null) {
            holder = new XydLoanListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_myloan_item, null);
            holder.lableText = (TextView) convertView.findViewById(R.id.lableText);
            holder.tv_fg_home_borrow_item = (TextView) convertView.findViewById(R.id.tv_fg_home_borrow_item);
            holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_fg_home_new_amount_item);
            holder.tv_loan_state = (TextView) convertView.findViewById(R.id.ll_fg_home_new_state_item);
            holder.tv_loan_repaytime_1m = (TextView) convertView.findViewById(R.id.tv_fg_home_new_time_item_1m);
            holder.tv_loan_repaytime_2m = (TextView) convertView.findViewById(R.id.tv_fg_home_new_time_item_2m);
            holder.pb_fg_home_borrow_item = (RoundProgressBar) convertView.findViewById(R.id.pb_fg_home_borrow_item);
            holder.tv_time_list = (TextView) convertView.findViewById(R.id.tv_time_list);
            convertView.setTag(holder);
        } else {
            holder = (XydLoanListViewHolder) convertView.getTag();
        }
        int progress = loan.getProgress();
        if (progress > 0) {
            holder.tv_fg_home_borrow_item.setText(progress + "%");
        } else {
            holder.tv_fg_home_borrow_item.setText("");
        }
        holder.tv_loan_money.setText(Helper.doubleFormat(loan.getAmount()));
        // The match ignores case, so "xyd-largeamount" also takes this branch. Any other product
        // code, or a null one, falls to the normal branch, because equalsIgnoreCase on the
        // constant returns false for null.
        if ("XYD-LargeAmount".equalsIgnoreCase(loan.getProduct())) { // XYD-LargeAmount 大额小雨点
            // 大额产品：显示产品标签，使用绿色并隐藏圆形进度
            holder.lableText.setText("薪粤贷 | ");
            holder.lableText.setVisibility(View.VISIBLE);
            holder.pb_fg_home_borrow_item.setBackgroundColor(Color.parseColor("#01C07B"));
            holder.tv_fg_home_borrow_item.setTextColor(Color.parseColor("#01C07B"));
            // Large-amount rows use the XYD state and repayment-time helpers instead of
            // judgeStates and loanRepaytime.
            StateUtil.xydLoanState(mActivity, holder.tv_loan_state, loan);
            StateUtil.loanRepaytimeXYD(mActivity, holder.tv_time_list, holder.tv_loan_repaytime_1m, holder.tv_loan_repaytime_2m, loan.getState(),loan);
            // The progress bar and its percentage are hidden here, so the else branch must make
            // them visible again when this row is recycled for a normal loan.
            holder.pb_fg_home_borrow_item.setVisibility(View.GONE);
            holder.tv_fg_home_borrow_item.setVisibility(View.GONE);
        } else {
            // 普通产品：恢复布局里的标签、颜色和圆形进度，复用的行可能来自大额产品
            holder.lableText.setVisibility(View.GONE);
            holder.pb_fg_home_borrow_item.setBackground(null);
            holder.tv_fg_home_borrow_item.setTextColor(Color.parseColor("#FDAB35"));
            holder.pb_fg_home_borrow_item.setVisibility(View.VISIBLE);
            holder.tv_fg_home_borrow_item.setVisibility(View.VISIBLE);
            StateUtil.judgeStates(mActivity, holder.tv_loan_state, loan);
            StateUtil.loanRepaytime(mActivity, holder.tv_time_list, holder.tv_loan_repaytime_1m, holder.tv_loan_repaytime_2m, loan.getState(),loan);
        }
        // These calls run in both branches, so a large-amount row's hidden bar is still set up
        // from the loan state and progress.
        StateUtil.progressStates(mActivity, holder.pb_fg_home_borrow_item,loan.getState());
        StateUtil.progress(mActivity, holder.pb_fg_home_borrow_item, loan.getState(), progress);

        return convertView;
    }

    //小雨点，安信我来贷
    private View getAxView(View convertView, LoanApplication loan) {
        // Uses the same layout and holder as getXydView; only the large-amount product code and
        // its label differ.
        XydLoanListViewHolder holder;
        if (convertView == null) {
            holder = new XydLoanListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_myloan_item, null);
            holder.lableText = (TextView) convertView.findViewById(R.id.lableText);
            holder.tv_fg_home_borrow_item = (TextView) convertView.findViewById(R.id.tv_fg_home_borrow_item);
            holder.tv_loan_money = (TextView) convertView.findViewById(R.id.tv_fg_home_new_amount_item);
            holder.tv_loan_state = (TextView) convertView.findViewById(R.id.ll_fg_home_new_state_item);
            holder.tv_loan_repaytime_1m = (TextView) convertView.findViewById(R.id.tv_fg_home_new_time_item_1m);
            holder.tv_loan_repaytime_2m = (TextView) convertView.findViewById(R.id.tv_fg_home_new_time_item_2m);
            holder.pb_fg_home_borrow_item = (RoundProgressBar) convertView.findViewById(R.id.pb_fg_home_borrow_item);
            holder.tv_time_list = (TextView) convertView.findViewById(R.id.tv_time_list);
            convertView.setTag(holder);
        } else {
            holder = (XydLoanListViewHolder) convertView.getTag();
        }
        int progress = loan.getProgress();
        if (progress > 0) {
            holder.tv_fg_home_borrow_item.setText(progress + "%");
        } else {
            holder.tv_fg_home_borrow_item.setText("");
        }
        holder.tv_loan_money.setText(Helper.doubleFormat(loan.getAmount()));// 设置款项金额

        // The match ignores case, like the XYD check. The label, green colour and hidden progress
        // set here are undone in the else branch when the row is reused.
        if ("AX-LargeAmount".equalsIgnoreCase(loan.getProduct())) { // AX-LargeAmount 大额安信我来贷
            // 大额产品：显示产品标签，使用绿色并隐藏圆形进度
            holder.lableText.setText("安信我来贷 | ");
            holder.lableText.setVisibility(View.VISIBLE);
            holder.pb_fg_home_borrow_item.setBackgroundColor(Color.parseColor("#01C07B"));
            holder.tv_fg_home_borrow_item.setTextColor(Color.parseColor("#01C07B"));
            StateUtil.xydLoanState(mActivity, holder.tv_loan_state, loan);
            StateUtil.loanRepaytimeXYD(mActivity, holder.tv_time_list, holder.tv_loan_repaytime_1m, holder.tv_loan_repaytime_2m, loan.getState(),loan);
            holder.pb_fg_home_borrow_item.setVisibility(View.GONE);
            holder.tv_fg_home_borrow_item.setVisibility(View.GONE);
        } else {
            // 普通产品：恢复布局里的标签、颜色和圆形进度，复用的行可能来自大额产品
            holder.lableText.setVisibility(View.GONE);
            holder.pb_fg_home_borrow_item.setBackground(null);
            holder.tv_fg_home_borrow_item.setTextColor(Color.parseColor("#FDAB35"));
            holder.pb_fg_home_borrow_item.setVisibility(View.VISIBLE);
            holder.tv_fg_home_borrow_item.setVisibility(View.VISIBLE);
            StateUtil.judgeStates(mActivity, holder.tv_loan_state, loan);
            StateUtil.loanRepaytime(mActivity, holder.tv_time_list, holder.tv_loan_repaytime_1m, holder.tv_loan_repaytime_2m, loan.getState(),loan);
        }
        StateUtil.progressStates(mActivity, holder.pb_fg_home_borrow_item,loan.getState());
        StateUtil.progress(mActivity, holder.pb_fg_home_borrow_item, loan.getState(), progress);

        return convertView;
    }

    /**
     * 将款项按申请时间降序重新排列
     */
    private void sortByApplied_at() {
        // The comparator puts the later applied_at first. The sort works in place, so mList ends
        // up in the same order that loans is given below.
        Collections.sort(mList, new ComparatorLoans());// 降序排列

        // 刷新整个loans集合，使其与mList内容一致
        loans.clear();
        for (int i = 0; i < mList.size(); i++) {
            loans.add(mList.get(i));
        }

    }

    /**
     * Empties only the displayed copy and leaves the base list untouched; the next setList
     * rebuilds the rows from the list it is given.
     */
    public void clear() {
        loans.clear();
    }


    /**
     * 排序loans申请时间降序排列
     */
    class ComparatorLoans implements Comparator<LoanApplication> {

        @Override
        public int compare(LoanApplication loan0, LoanApplication loan1) {

            // The arguments are swapped to sort in descending order. With loan0 applied at 1000 ms
            // and loan1 at 2000 ms, Long.compare(2000, 1000) returns 1, so loan0 sorts after loan1
            // and the newer loan comes first.
            return Long.compare(DateUtil.dateToMs(loan1.getApplied_at()),
                    DateUtil.dateToMs(loan0.getApplied_at()));
        }

    }
}
