/*
 * Caches the views of one row in the myloan layout, including the product label, so the XYD and AX
 * builders look them up only once per inflated row.
 */
package co.alrorex.comm.adapter;

import android.widget.TextView;

import co.alrorex.comm.activity.RoundProgressBar;

public class XydLoanListViewHolder {

    TextView lableText;// 产品标签
    TextView tv_fg_home_borrow_item;// 贷款进度，数值
    TextView tv_loan_money;// 贷款金额
    TextView tv_loan_state;// 贷款状态，申请中，被拒绝，放款中
    TextView tv_loan_repaytime_1m;// 下次应还日期与金额
    TextView tv_loan_repaytime_2m;// 下次应还日期与金额
    RoundProgressBar pb_fg_home_borrow_item;// 圆形进度
    TextView tv_time_list;// “他的还款时间”
}
