/*
 * Maps loan, repayment, payment and coupon state strings to what a badge TextView or
 * RoundProgressBar shows: label, background drawable, text colour, fill and bar colour. Most
 * methods are if/else chains on the state string, and a state they don't list leaves the view as
 * it was, so a reused view keeps its earlier look. The date helpers use the state to pick which
 * LoanApplication timestamp to format with DateUtil.getYMDTST. Two small functions turn states
 * into int codes or booleans.
 */
package co.alrorex.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.RoundProgressBar;
import co.alrorex.comm.api.bean.LoanApplication;

public class StateUtil {

    /**
     * Exact, case-sensitive match. A null view or state does nothing, and states this chain
     * doesn't list, such as "pending_aip" or "cancelled", leave the view unchanged. "rejected",
     * "push_backed" and "overdue" share the solid red style, and "aip" and "confirmed" share solid
     * orange but have different labels.
     */
    public static void judgeStates(Context context, TextView view, String state) {
        if (view != null && state != null) {
            if ("applied".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_stroke_1dp_grey);
                view.setTextColor(context.getResources().getColor(R.color.btn_grey));
                view.setText("正在审核");
            } else if ("rejected".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_red);
                view.setTextColor(Color.WHITE);
                view.setText("已拒绝");
            } else if ("push_backed".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_red);
                view.setTextColor(Color.WHITE);
                view.setText("已退回");
            } else if ("aip".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_orange);
                view.setTextColor(Color.WHITE);
                view.setText("审批通过,请确认");
            } else if ("confirmed".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_orange);
                view.setTextColor(Color.WHITE);
                view.setText("等待放款");
            } else if ("disbursed".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_stroke_1dp_orange);
                view.setTextColor(context.getResources().getColor(R.color.btn_orange));
                view.setText("还款中");
            } else if ("closed".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_green);
                view.setTextColor(Color.WHITE);
                view.setText("已结清");
            } else if ("overdue".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_red);
                view.setTextColor(Color.WHITE);
                view.setText("逾期中");
            } else if ("open".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_stroke_1dp_green);
                view.setTextColor(context.getResources().getColor(R.color.green));
                view.setText("计划");
            } else if ("settled".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_stroke_1dp_green);
                view.setTextColor(context.getResources().getColor(R.color.green));
                view.setText("完成");
            }
        }
    }

    /***
     * 宣言贷列表状态
     */
    public static void xydLoanState(Context context, TextView textView, LoanApplication loan) {
        // loan must be non-null because getState() is called on it. Matching ignores case, and a
        // null state matches nothing. "closed" and "aip" show the same approved badge.
        if (textView != null) {
            // An orange outline with #FDAB35 text marks the three under-review states (applied,
            // pending_aip, init_aip). A grey outline with #999999 marks rejected, push_backed and
            // cancelled, and a green outline marks approval.
            if ("applied".equalsIgnoreCase(loan.getState())) {
                textView.setText("审核中");
                textView.setBackgroundResource(R.drawable.rounded_stroke_1dp_orange);
                textView.setTextColor(Color.parseColor("#FDAB35"));
            } else if ("rejected".equalsIgnoreCase(loan.getState())) {
                textView.setText("已拒绝");
                textView.setBackgroundResource(R.drawable.rounded_stroke_1dp_grey);
                textView.setTextColor(Color.parseColor("#999999"));
            } else if ("push_backed".equalsIgnoreCase(loan.getState())) {
                textView.setText("退回");
                textView.setBackgroundResource(R.drawable.rounded_stroke_1dp_grey);
                textView.setTextColor(Color.parseColor("#999999"));
            } else if ("pending_aip".equalsIgnoreCase(loan.getState())) {
                textView.setText("复审中");
                textView.setBackgroundResource(R.drawable.rounded_stroke_1dp_orange);
                textView.setTextColor(Color.parseColor("#FDAB35"));
            } else if ("closed".equalsIgnoreCase(loan.getState()) || "aip".equalsIgnoreCase(loan.getState())) {
                textView.setText("审核通过");
                textView.setBackgroundResource(R.drawable.rounded_stroke_1dp_green);
                textView.setTextColor(context.getResources().getColor(R.color.green));
            } else if ("cancelled".equalsIgnoreCase(loan.getState())) {
                textView.setText("已取消");
                textView.setBackgroundResource(R.drawable.rounded_stroke_1dp_grey);
                textView.setTextColor(Color.parseColor("#999999"));
            } else if ("init_aip".equalsIgnoreCase(loan.getState())) {
                textView.setText("待复审");
                textView.setBackgroundResource(R.drawable.rounded_stroke_1dp_orange);
                textView.setTextColor(Color.parseColor("#FDAB35"));
            }
        }
    }

    /**
     * 借款详情状态
     */

    public static void judgeStates(Context context, TextView view, LoanApplication loan) {
        // loan must be non-null. The plain state badge is applied first, and then a repayment in
        // progress overwrites it. Keep this order so the in-progress badge wins over any state.
        if (view != null) {
            judgeStates(context, view, loan.getState());
            if (loan.isDoingRepayment()) {
                view.setBackgroundResource(R.drawable.rounded_stroke_1dp_orange);
                view.setTextColor(context.getResources().getColor(R.color.btn_orange));
                view.setText("资金处理中");
            }
        }
    }

    /**
     * 进度条
     */

    public static void progress(Context context, RoundProgressBar view, String state, int progress) {
        // Only disbursed and overdue use the caller's progress value, passed through as given; for
        // example, 45 with "overdue" shows 45. Closed and settled fill to 100, open shows 20, and
        // the five earlier states reset to 0.
        if (view != null && state != null) {
            if ("applied".equals(state)) {
                view.setProgress(0);
            } else if ("rejected".equals(state)) {
                view.setProgress(0);
            } else if ("push_backed".equals(state)) {
                view.setProgress(0);
            } else if ("aip".equals(state)) {
                view.setProgress(0);
            } else if ("confirmed".equals(state)) {
                view.setProgress(0);
            } else if ("disbursed".equals(state)) {
                view.setProgress(progress);
            } else if ("closed".equals(state)) {
                view.setProgress(100);
            } else if ("overdue".equals(state)) {
                view.setProgress(progress);
            } else if ("open".equals(state)) {
                view.setProgress(20);
            } else if ("settled".equals(state)) {
                view.setProgress(100);
            }
        }
    }

    /**
     * Sets only the bar colour, and progress sets the fill. Grey is for applied; red for rejected,
     * push_backed and overdue; orange for aip, confirmed and disbursed; green for closed, open and
     * settled.
     */
    public static void progressStates(Context context, RoundProgressBar view, String state) {
        if (view != null && state != null) {
            if ("applied".equals(state)) {
                view.setPrimaryColor(context.getResources().getColor(R.color.btn_grey));
            } else if ("rejected".equals(state)) {
                view.setPrimaryColor(Color.RED);
            } else if ("push_backed".equals(state)) {
                view.setPrimaryColor(Color.RED);
            } else if ("aip".equals(state)) {
                view.setPrimaryColor(context.getResources().getColor(R.color.btn_orange));
            } else if ("confirmed".equals(state)) {
                view.setPrimaryColor(context.getResources().getColor(R.color.btn_orange));
            } else if ("disbursed".equals(state)) {
                view.setPrimaryColor(context.getResources().getColor(R.color.btn_orange));
            } else if ("closed".equals(state)) {
                view.setPrimaryColor(context.getResources().getColor(R.color.green));
            } else if ("overdue".equals(state)) {
                view.setPrimaryColor(Color.RED);
            } else if ("open".equals(state)) {
                view.setPrimaryColor(context.getResources().getColor(R.color.green));
            } else if ("settled".equals(state)) {
                view.setPrimaryColor(context.getResources().getColor(R.color.green));
            }
        }
    }

    /***
     * 宣言贷申请时间/审核时间
     */
    public static void loanRepaytimeXYD(Context context, TextView titleView, TextView appLyDateView, TextView suffixView, String state, LoanApplication loan) {
        // Only titleView is null-checked. appLyDateView, suffixView and loan must be non-null
        // whenever a branch matches. Case is ignored except for "push_backed" and "rejected",
        // which must match exactly.
        if (titleView != null && state != null) {
            if ("init_aip".equalsIgnoreCase(state) || "pending_aip".equalsIgnoreCase(state) || "cancelled".equalsIgnoreCase(state) ||
                    "applied".equalsIgnoreCase(state) || "push_backed".equals(state)) {
                titleView.setText("申请时间:");
                // Both branches blank the suffix, because only loanRepaytime puts a second due
                // date there.
                appLyDateView.setText(DateUtil.getYMDTST(loan.getApplied_at()));
                suffixView.setText("");

            } else if ("rejected".equals(state) || "closed".equalsIgnoreCase(state) ||
                    "aip".equalsIgnoreCase(state)) {
                titleView.setText("审核时间:");
                // A rejected application also takes its time from getApproved_at.
                appLyDateView.setText(DateUtil.getYMDTST(loan.getApproved_at()));
                suffixView.setText("");
            }

        }
    }

    /**
     * 还款时间/申请时间
     */
    public static void loanRepaytime(Context context, TextView titleView, TextView appLyDateView, TextView suffixView, String state, LoanApplication loan) {
        // Has three cases. Aip or rejected shows the approval time, and disbursed, overdue or
        // closed shows due dates. Every other non-null state falls to the application time, so
        // appLyDateView and suffixView are always written once titleView and state are non-null.
        // loan, both extra views and, in the due-date case, the tenor must be non-null.
        if (titleView != null && state != null) {
            if ("aip".equals(state) || "rejected".equals(state)) {
                titleView.setText("审核时间:");
                appLyDateView.setText(DateUtil.getYMDTST(loan.getApproved_at()));
                suffixView.setText("");
            } else if ("disbursed".equals(state) || "overdue".equals(state) || "closed".equals(state)) {
                titleView.setText("还款时间:");
                String tenor = loan.getTenor();
                // A "1M" tenor has one due date. Any other tenor shows the first-month due date in
                // appLyDateView and the final due date as a "/"-prefixed suffix, giving
                // "first/final" across the two views. The else-if tests the negation, so it acts
                // as a plain else.
                if (tenor.equals("1M")) {
                    appLyDateView.setText(DateUtil.getYMDTST(loan.getDue_datetime()));
                    suffixView.setText("");

                } else if (!tenor.equals("1M")) {
                    appLyDateView.setText(DateUtil.getYMDTST(loan.getDue_datetime_1m()));
                    suffixView.setText("/" + DateUtil.getYMDTST(loan.getDue_datetime()));
                }
            } else {
                titleView.setText("申请时间:");
                appLyDateView.setText(DateUtil.getYMDTST(loan.getApplied_at()));
                suffixView.setText("");

            }
        }
    }

    /**
     * The first check reads the state argument, and the later checks read
     * loan.getState(). They are separate ifs, so a later match overwrites an earlier
     * one. For disbursed or closed, the tenor must be non-null.
     */
    public static void loansRepaytime(Context context, TextView view, String state, LoanApplication loan) {
        if (view != null && state != null) {
            if ("applied".equals(state) || "rejected".equals(state) || "push_backed".equals(state)) {
                view.setText("申请时间:");
                view.setText(DateUtil.getYMDTST(loan.getApplied_at()));
            }
            if ("aip".equals(loan.getState())) {
                view.setText("审核时间:");
                view.setText(DateUtil.getYMDTST(loan.getApproved_at()));
            }
            if ("disbursed".equals(loan.getState()) || "closed".equals(loan.getState())) {
                view.setText("还款时间:");
                // Uses the same tenor rule as loanRepaytime, but for a tenor other than "1M" both
                // dates go into this one view as a single "first/final" string.
                String tenor = loan.getTenor();
                if (tenor.equals("1M")) {
                    view.setText(DateUtil.getYMDTST(loan.getDue_datetime()));
                }
                if (!tenor.equals("1M")) {
                    view.setText(DateUtil.getYMDTST(loan.getDue_datetime_1m()) + "/" + DateUtil.getYMDTST(loan.getDue_datetime()));
                }
            }
        }
    }

    /**
     * Installment codes: 0 is plan (green), 1 is done (green), 2 is overdue (red), and any other
     * value changes nothing. Unlike the string overloads, view is not null-checked and the
     * background is left alone. These codes differ from judgeStates(String), where open is 2 and
     * overdue is 3.
     */
    public static void judgeStates(Context context, TextView view, int state) {
        switch (state) {
            case 0:
                view.setTextColor(context.getResources().getColor(R.color.green));
                view.setText("计划");
                break;
            case 1:
                view.setTextColor(context.getResources().getColor(R.color.green));
                view.setText("完成");
                break;
            case 2:
                view.setTextColor(Color.RED);
                view.setText("逾期");
                break;
        }
    }

    /**
     * Returns 1 for settled, 2 for open and 3 for overdue. It returns the default 0 for null,
     * empty or any other string.
     */
    public static int judgeStates(String state) {
        int res = 0;
        if (state != null && !"".equals(state)) {
            if ("settled".equals(state)) {
                res = 1;
            } else if ("open".equals(state)) {
                res = 2;
            } else if ("overdue".equals(state)) {
                res = 3;
            }
        }
        return res;
    }

    /**
     * Coupon state strings. stateHelper compares REDEEMED and AVAILABLE.
     */
    public static final String REDEEMED = "redeemed";
    public static final String AVAILABLE = "available";
    public static final String EXPRIED = "expired";

    /**
     * Payment and coupon badges share one helper, so either method accepts the payment states
     * (process, failed, succeed) as well as the coupon states.
     */
    public static void paymentDetailState(Context context, TextView view, String state) {
        stateHelper(context, view, state);
    }

    public static void couponsDetailState(Context context, TextView view, String state) {
        stateHelper(context, view, state);
    }

    /**
     * Exact, case-sensitive match. A null view or state, or any value not listed, including
     * "expired", leaves the view unchanged.
     */
    private static void stateHelper(Context context, TextView view, String state) {
        if (view != null && state != null) {
            if ("process".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_stroke_1dp_grey);
                view.setTextColor(context.getResources().getColor(R.color.btn_grey));
                view.setText("正在处理");
            } else if ("failed".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_red);
                view.setTextColor(Color.WHITE);
                view.setText("失败");
            } else if ("succeed".equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_green);
                view.setTextColor(Color.WHITE);
                view.setText("成功");
            } else if (REDEEMED.equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_red);
                view.setTextColor(Color.WHITE);
                view.setText("已使用");
            } else if (AVAILABLE.equals(state)) {
                view.setBackgroundResource(R.drawable.rounded_solid_green);
                view.setTextColor(Color.WHITE);
                view.setText("有效");
            }


        }
    }

    /**
     * True only for disbursed and overdue. Null gives false because the literal is the receiver of
     * equals.
     */
    public static boolean isRepayAvailable(String loanStatus) {
        return "disbursed".equals(loanStatus) || "overdue".equals(loanStatus);
    }

    /**
     * True only for push_backed, and null gives false.
     */
    public static boolean isRepayLookXieYi(String loanStatus) {
        return "push_backed".equals(loanStatus);
    }
}
