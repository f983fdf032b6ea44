/*
 * Drives a loan home screen by linking a model, a fragment view and the list, flipper and dialog
 * widgets it is handed. init wires the adapter and views. startLoadingData and refreshApplyView
 * fire model requests whose results return through the listener callbacks here, and those push the
 * data back to the view. The current amount index and tenor index live in the model: the seek bar
 * and tenor radio handlers update them and recompute the payment from the cached installment list.
 * init must run before the notice or loan callbacks arrive, and the amount and tenor handlers rely
 * on onInstallmentSuccess having cached that list.
 */
package co.alrorex.comm.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.activity.AxWebViewActivity;
import co.alrorex.comm.activity.LoanPushBackActivity;
import co.alrorex.comm.activity.LoansConfirmActivity;
import co.alrorex.comm.activity.MyProjectDetailsActivity;
import co.alrorex.comm.activity.ProjectDetailsActivity;
import co.alrorex.comm.activity.RepayDetailActivity;
import co.alrorex.comm.activity.WebviewActivity;
import co.alrorex.comm.activity.XydWebviewActivity;
import co.alrorex.comm.adapter.HomePageAdapter;
import co.alrorex.comm.api.bean.InstallmentDetails;
import co.alrorex.comm.api.bean.Installments;
import co.alrorex.comm.api.bean.ListItem;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.imodel.IHomePgfmModel;
import co.alrorex.comm.iview.IHomePageFragment;
import co.alrorex.comm.model.HomePgfmModel;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.ProductEnum;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.witget.PromotionLoanImageButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePgfmPresenter implements HomePgfmModel.LoadDataFinishedListener, HomePageAdapter.OnViewClickListener {
    private IHomePgfmModel homePageModel;
    private IHomePageFragment homePageView;
    private Context context;
    /**
     * Indexed by amount index, the same index the model keeps as current amount; each entry's
     * details are indexed by tenor position. It is assigned only when a non-empty list arrives.
     */
    private ArrayList<Installments> instlist;
    private HomePgfmUtils pgfmUtils;

    /**
     * Holds the amount dialog currently open, so that showAmountDialog can close it before
     * building another one.
     */
    private AlertDialog payDetailAlert;
    /**
     * Starts as an empty list so the adapter has something to show before loan applications load;
     * onApplicationLoanSuccess replaces it.
     */
    private List<ListItem> items = new ArrayList<>();
    private ViewFlipper mViewFlipper;
    private ArrayList<LoanApplication> loansDatas;
    private HomePageAdapter adapter;
    private ListView mListView;
    /**
     * WLD is only the starting value; the constructor overwrites it from a string resource, and
     * createIntent uses it to pick the banner's web screen.
     */
    private ProductEnum product = ProductEnum.WLD;

    public HomePgfmPresenter(IHomePageFragment view, Context context) {
        this.pgfmUtils = HomePgfmUtils.getInstance();
        this.context = context;
        homePageView = view;
        homePageModel = new HomePgfmModel(context);
        // Registers this presenter so the model's load results and failures come back to the
        // callbacks below.
        homePageModel.setLoadingListener(this);
        product = ProductEnum.getProduct(context.getString(R.string.app_product));
    }

    /**
     * 初始化
     */
    public void init(Object... objects) {
        initViewItem(objects);
    }

    /**
     * 开始加载数据
     */
    public void startLoadingData() {
        // Issues four separate model requests, each answered through its own callback rather than
        // a return value.
        homePageModel.getInstallments();
        homePageModel.updateNotification();
        homePageModel.getLoanApplications();
        homePageModel.getMessageStatus();
    }

    /**
     * 刷新申请页面
     */
    public void refreshApplyView(Object... objects) {
        // Same as startLoadingData except that the loan application list is not reloaded.
        homePageModel.getInstallments();
        homePageModel.updateNotification();
        homePageModel.getMessageStatus();
    }

    /**
     * Expects the flipper at position 1 and the list view at position 2 of the arguments; position
     * 0 is not read here, and a wrong type fails at the cast.
     */
    private void initViewItem(Object... objects) {
        this.adapter = new HomePageAdapter(context);
        this.adapter.setOnViewClickListener(this);
        this.adapter.setItems(items);
        this.mViewFlipper = (ViewFlipper) objects[1];
        this.mListView = (ListView) objects[2];
        this.mListView.setAdapter(adapter);
    }

    @Override
    public void onInstallmentSuccess(ArrayList<Installments> instlist) throws Exception {
        // A null or empty result is ignored, so the previously cached list and the widget state
        // stay as they were.
        if (instlist != null && instlist.size() != 0) {
            this.instlist = instlist;
            // The model's default amount and tenor indices are set first, because every following
            // line reads them.
            pgfmUtils.setDefaultAmountAndTenor(instlist, homePageModel);
            // The seek bar maximum is size minus one, so progress maps straight to an index into
            // instlist; for example, five amounts give progress 0 to 4.
            homePageView.setAmountSeekBar(instlist.size() - 1, homePageModel.getCurAmount());
            homePageView.setTenorSelectRaidoValue(homePageModel.getCurTenor());
            // Tenor buttons are built from the details of the amount currently selected in the
            // model.
            homePageView.setUpTennors(instlist
                    .get(homePageModel.getCurAmount()).getiDetails());
            homePageView.scrollTenorButton(homePageModel.getCurTenor());
        }
    }

    @Override
    public void onUpdateNotificationSuccess(List<Promotion> notifylist) {
        // Each notice becomes one TextView added to the flipper, in place of the views of an
        // earlier call.
        mViewFlipper.removeAllViews();
        // Each notice's TextView captures its own Promotion, so a tap opens that notice's URL in a
        // web screen.
        for (int i = 0; i < notifylist.size(); i++) {
            final Promotion notice = notifylist.get(i);
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.light_gray));
            textView.setGravity(Gravity.CENTER);
            textView.setText(notice.getText());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent webIntent = new Intent(context,WebviewActivity.class);
                    webIntent.putExtra("webLink", notice.getUrl());
                    webIntent.setClass(context, WebviewActivity.class);
                    context.startActivity(webIntent);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            mViewFlipper.addView(textView);
        }
        // The filled flipper is handed back to the view, which takes care of showing it.
        homePageView.updateNoticeText(mViewFlipper);
    }

    @Override
    public void onApplicationLoanSuccess(List<ListItem> items, ArrayList<LoanApplication> loanDatas) {
        // The list is kept here as well as in the adapter, so the field and the displayed rows
        // stay the same list.
        this.items = items;
        this.loansDatas = loanDatas;
        adapter.setItems(items);
        adapter.refresh(items);
    }

    /**
     * 设置期数
     */
    public void initAndSetTenors(RadioGroup tenorRaidoGroup, InstallmentDetails[] details) {
        // Buttons line up with details by position. With six buttons and four details, buttons 0
        // to 3 get a tenor tag and text, and buttons 4 and 5 are cleared, unchecked and hidden.
        // Selectability changes only the look; every shown button stays enabled.
        for (int i = 0; i < tenorRaidoGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) tenorRaidoGroup.getChildAt(i);
            if (i < details.length) {
                boolean selectable = details[i].isSelectable();
                button.setTag(details[i].getTenor());
                button.setEnabled(true);
                button.setVisibility(View.VISIBLE);
                button.setText(DateUtil.getTenorTextFromTenor(details[i].getTenor()));
                if (selectable) {
                    button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_tenor_button_selectable));
                    button.setTextColor(context.getResources().getColor(R.color.text_tenor_button_selectable));
                } else {
                    button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_tenor_button_selectless));
                    button.setTextColor(context.getResources().getColor(R.color.text_tenor_button_selectless));
                }
            } else {
                button.setTag("");
                button.setEnabled(false);
                button.setChecked(false);
                button.setVisibility(View.GONE);
            }
        }
        // After the styling pass, the view is asked to highlight the model's current tenor.
        homePageView.setTenorButtons(homePageModel.getCurTenor());
    }

    /**
     * 设置当前期数并刷新还款额
     */
    public void setTenorSelectRaidoValue(int curTenorIndex) {
        // The tapped index is mapped by the model before it is stored, and the payment is
        // recalculated with the mapped index rather than the raw one.
        int realCurTenorIndex = homePageModel.getRealCurTenorIndex(curTenorIndex);
        homePageModel.setCurTenor(realCurTenorIndex);
        refreshPayment(homePageModel.getCurAmount(), realCurTenorIndex);
    }

    public void refreshPayment(int amountIndex, int tenorIndex){
        // The calculation and its display are delegated to the shared helper, using the cached
        // installments and the view.
        pgfmUtils.refreshPayment(instlist,amountIndex,tenorIndex,homePageView);
    }

    public int getTenorByString(String spTenor) {
        // Resolves the string against the cached installment list through the helper.
        return pgfmUtils.getTenorByString(instlist, spTenor);
    }


    public void setSeekBarTo(RadioGroup radioGroup,int progress) {
        // The seek bar progress is stored directly as the amount index; the tenor buttons are then
        // brought in line with the new amount.
        homePageModel.setCurAmount(progress);
        updateByAmount(radioGroup,homePageModel.getCurTenor());
    }

    @Override
    public void onFailed(String errInfo) throws Exception {
    }

    public void checkForApplication(PromotionLoanImageButton pbLoan){
        // The button is refreshed before the server check starts.
        pbLoan.refresh();
        checkForLoan(pbLoan);
    }


    public void showAmountDialog() {
        // Closing and clearing the old dialog first means at most one amount dialog is open at a
        // time.
        if (this.payDetailAlert != null) {
            this.payDetailAlert.dismiss();
            this.payDetailAlert = null;
        }
        // 创建自定义alertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View pop_paydetail_view = LayoutInflater.from(context).inflate(R.layout.pop_payed_detail, null);
        TextView tv_pop_pay_detail = (TextView) pop_paydetail_view.findViewById(R.id.tv_pop_pay_detail);

        // When the minimum and maximum due amounts are equal, a one-value text is used instead of
        // a range.
        if (AppApplication.amountdue_min.equals(AppApplication.amountdue_max)) {
            String format = context.getResources().getString(R.string.home_page_pop_pay_detial_equal);
            tv_pop_pay_detail.setText(String.format(format, AppApplication.amountdue_min));
        } else {
            String format = context.getResources().getString(R.string.home_page_pop_pay_detial);
            tv_pop_pay_detail.setText(String.format(format, AppApplication.amountdue_min, AppApplication.amountdue_max));
        }

        Button btn_pop_pay_detail_apply = (Button) pop_paydetail_view.findViewById(R.id.btn_pop_pay_detail_apply);
        btn_pop_pay_detail_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the field at click time; because a new dialog always closes the old
                // one first, the field still points to the dialog that holds this button.
                payDetailAlert.dismiss();
            }
        });
        builder.setView(pop_paydetail_view);
        payDetailAlert = builder.create();
        payDetailAlert.show();
    }

    @Override
    public void onClick(View view, ViewGroup parent, ListItem item) {
        // Only the banner image and a loan row are handled; taps on any other view id do nothing.
        switch (view.getId()) {
            case R.id.iv_fg_home_banner:
                Promotion promotion = (Promotion) item.getItem();
                // A banner with a null or blank URL does nothing.
                if(promotion.getUrl() == null || promotion.getUrl().trim().isEmpty())
                    return;

                Intent intent = createIntent(context);
                intent.putExtra("webLink", promotion.getUrl());
                intent.putExtra("webTitle", promotion.getText());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rl_fg_home_borrows:
                Bundle bundle = new Bundle();
                LoanApplication loanApplication = (LoanApplication) item.getItem();
                bundle.putSerializable("PARAMS", loanApplication);
                //已批准
                if ("aip".equals(loanApplication.getState())) {
                    LoansConfirmActivity.launch(context, bundle);
                }else if ("rejected".equals(loanApplication.getState())) {
                    ProjectDetailsActivity.launch(context, bundle);
                }else if ("push_backed".equals(loanApplication.getState())) {
                    LoanPushBackActivity.launch(context, bundle);
                }else if ("disbursed".equals(loanApplication.getState())) {
                    // Only this branch launches with the clicked view's context rather than the
                    // presenter's context.
                    RepayDetailActivity.launch(view.getContext(), bundle);
                } else {
                    MyProjectDetailsActivity.launch(context, bundle);
                }
                ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    private Intent createIntent(Context context) {
        Intent intent = null;
        // WLD and ULE share the same web screen, while XYD and AX each have their own.
        switch (product) {
            case WLD:
                intent = new Intent(context,WebviewActivity.class);
                break;
            case ULE:
                intent = new Intent(context,WebviewActivity.class);
                break;
            case XYD:
                intent = new Intent(context,XydWebviewActivity.class);
                break;
            case AX:
                intent = new Intent(context,AxWebViewActivity.class);
                break;
        }
        return intent;
    }


    private void checkForLoan(View v){
        // 设置申请借款数
        AppApplication.amount = AppApplication.installment_amount;
        AppApplication.tenor = AppApplication.installment_tenor;
        AlrorexApi.checkApplicationAllowed(AppApplication.amount, new JSONObjectProcessor(context,v){
            @Override
            public void error(int code, JSONObject root) throws Exception {
                // Only code 406 gets a reaction here: the process screen opens without arguments.
                if (code == 406){
                    AlrorexUtil.pushProcessActivity((Activity) HomePgfmPresenter.this.context,null);
                }
            }

            @Override
            public void success(JSONObject root) throws Exception {
                // IDENTITY_STUDENT goes straight to submitting the application. Otherwise the
                // credit-info state decides: an authorised salary bill leads to submission, and
                // anything else opens the process screen at page index 1.
                if(AlrorexUserManager.getInstance().getIdentity() == AlrorexUserManager.IDENTITY_STUDENT){
                    AlrorexUtil.pushSubmitApplicationActivity((Activity) HomePgfmPresenter.this.context,null);
                }else {
                    // For non-students, a second request fetches the credit-info state, and the
                    // screen is chosen inside its success callback.
                    AlrorexApi.getCreditInfoAuthState(new JSONArrayProcessor(getContext()) {
                        @Override
                        public void success(JSONArray root) throws Exception {
                            if (CreditInfoUtils.isAuthedSalaryBill(root)){
                                AlrorexUtil.pushSubmitApplicationActivity((Activity) HomePgfmPresenter.this.context,null);
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putInt("PageIndex",1);
                                AlrorexUtil.pushProcessActivity((Activity) HomePgfmPresenter.this.context,bundle);
                            }
                        }
                    },true);
                }
            }
        });
    }

    public void showMessageStatus(ImageView iv_home_message_point, int messageCount){
        // Zero or a negative count hides the dot with INVISIBLE, so it keeps its layout space.
        if(messageCount>0){
            iv_home_message_point.setVisibility(View.VISIBLE);
        }else{
            iv_home_message_point.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGetMessageStatusSuccess(int messageCount) {
        // The count goes back to the view, which is expected to call showMessageStatus with its
        // own indicator image.
        homePageView.showMessageStatus(messageCount);
    }

    public void setTenorButtons(RadioGroup tenorButtons, int tenorIndex) {
        // The index is a child position in the group. Only this button gets the selected style;
        // other buttons keep whatever style they already have.
        RadioButton curButton = (RadioButton)tenorButtons.getChildAt(tenorIndex);
        curButton.setBackground(context.getResources().getDrawable(R.drawable.shape_tenor_button_selected));
        curButton.setTextColor(context.getResources().getColor(R.color.text_tenor_button_selected));
    }

    public void updateByAmount(RadioGroup radioGroup,int tenorIndex){
        // The view applies the tenor first. If the model then reports that it had to change the
        // tenor for the new amount, the user sees a notice and the radio button for the model's
        // tenor is checked.
        homePageView.setTenorSelectRaidoValue(tenorIndex);
        if (homePageModel.isAdjustedTenor()){
            Helper.showToast(context,R.string.calculator_adjust_tenor_for_low_amount);
            RadioButton curButton = (RadioButton) radioGroup.getChildAt(homePageModel.getCurTenor());
            curButton.setChecked(true);
        }
        // The tenor buttons are rebuilt for the new amount's details using the cached installment
        // list.
        homePageView.setUpTennors(instlist.get(homePageModel.getCurAmount()).getiDetails());
    }


    public void updateByTenor(RadioGroup radioGroup,int tenorIndex) {
        // The model decides whether the tapped tenor is allowed at the current amount. If it is
        // not, a notice is shown and the check goes back to the stored tenor button, so the
        // model's value is left unchanged.
        if (checkForTenorSelected(tenorIndex)){
            homePageView.setTenorSelectRaidoValue(tenorIndex);
            homePageView.setUpTennors(instlist
                    .get(homePageModel.getCurAmount()).getiDetails());
        }else {
            Helper.showToast(context,R.string.calculator_not_support_tenor_for_low_amount);
            RadioButton curButton = (RadioButton) radioGroup.getChildAt(homePageModel.getCurTenor());
            curButton.setChecked(true);
        }
    }


    public boolean checkForTenorSelected(int tenorIndex) {
        // The answer comes straight from the model's tenor check.
        return homePageModel.checkForTenorSelected(tenorIndex);
    }
}
