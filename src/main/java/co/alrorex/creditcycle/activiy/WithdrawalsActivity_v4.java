/*
 * Lets the user draw an amount from an available credit line, choose an installment tenor and go
 * on to an OTP screen. onCreate reads the limit from the launching intent and fills the amount
 * field; onStart asks the base class for the bank card and fetches installment options, whose
 * min_amount, step and sorted tenor list drive both validation and the tenor picker. The chosen
 * tenor is shared through tenorIndex, set by radio clicks, the seek bar or initTenorView, and
 * calculate combines it with the entered amount to show the monthly repayment. submit needs a card
 * state of at least 5, a valid amount and a chosen tenor before it passes a bundle to
 * WithdrawalsOtpActivity.
 */
package co.alrorex.creditcycle.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BankCardActivity;
import co.alrorex.comm.activity.WithdrawalsOtpActivity;
import co.alrorex.comm.api.bean.WithdrawalsInstallmentResponse;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.StringUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;

public class WithdrawalsActivity_v4 extends BankCardActivity {

    /**
     * Intent extra key for the available credit line; it carries a float and onCreate reads it
     * back with a default of 0.
     */
    public static final String AVL_CREDIT_LINE = "avlCreditLine";

    public static void launch(Context context, float avl_credit_line) {
        Intent intent = new Intent(context, WithdrawalsActivity_v4.class);
        intent.putExtra(AVL_CREDIT_LINE, avl_credit_line);
        context.startActivity(intent);
    }

    @ViewInject(click = "backBtnClick", id = R.id.head_back)
    private RelativeLayout head_back;

    @ViewInject(id = R.id.et_withdrawals_amount)
    private EditText et_withdrawals_amount;
    @ViewInject(id = R.id.tv_withdrawals_amount)
    private TextView tv_withdrawals_amount;
    @ViewInject(id = R.id.tv_withdrawals_amount_error)
    private TextView tv_withdrawals_amount_error;
    @ViewInject(id = R.id.tv_withdrawals_average)
    private TextView tv_withdrawals_average;

    @ViewInject(id = R.id.tv_withdrawals_tenor)
    private TextView tv_withdrawals_tenor;
    @ViewInject(id = R.id.tv_withdrawals_tenor_error)
    private TextView tv_withdrawals_tenor_error;
    @ViewInject(id = R.id.sb_withdrawals_tenors)
    private SeekBar sb_withdrawals_tenors;
    @ViewInject(id = R.id.ll_installment)
    private LinearLayout ll_installment;
    @ViewInject(id = R.id.rg_withdrawals_tenor)
    private RadioGroup rg_withdrawals_tenor;
    @ViewInject(click = "radioClick", id = R.id.rb_withdrawals0)
    private RadioButton rb_withdrawals0;
    @ViewInject(click = "radioClick", id = R.id.rb_withdrawals1)
    private RadioButton rb_withdrawals1;
    @ViewInject(click = "radioClick", id = R.id.rb_withdrawals2)
    private RadioButton rb_withdrawals2;
    @ViewInject(click = "radioClick", id = R.id.rb_withdrawals3)
    private RadioButton rb_withdrawals3;

    @ViewInject(click = "cardClick", id = R.id.rl_card_info)
    private RelativeLayout rl_card_info;
    @ViewInject(click = "cardClick", id = R.id.rl_no_card)
    private RelativeLayout rl_no_card;
    @ViewInject(id = R.id.tv_withdrawals_bank_name)
    private TextView tv_withdrawals_bank_name;
    @ViewInject(id = R.id.tv_withdrawals_bank_number)
    private TextView tv_withdrawals_bank_number;

    @ViewInject(click = "submit", id = R.id.btn_withdrawals_submit)
    private Button btn_withdrawals_submit;

    /**
     * Index into the sorted installmentDatas; -1 means no tenor chosen, which makes submit show
     * the tenor error and calculate skip the repayment line.
     */
    private int tenorIndex = -1;
    private float avl_credit_line = 0;
    /**
     * step and min_amount stay 0 until the installment answer arrives, so until then check accepts
     * any whole number from 0 up to the limit.
     */
    private int step = 0;
    private int min_amount = 0;
    /**
     * Filled in place by getWithdrawalsInstallment; seek bar progress and radio button tags are
     * positions in this list.
     */
    private List<WithdrawalsInstallmentResponse.WithdrawalsInstallmentData> installmentDatas = null;
    private String bankName;
    private String bankCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_v4);
        FinalActivity.initInjectedView(this);

        ((TextView) findViewById(R.id.head_title)).setText("提现");
        findViewById(R.id.head_right).setVisibility(View.INVISIBLE);

        avl_credit_line = getIntent().getFloatExtra(AVL_CREDIT_LINE, 0);

        // Both the label and the editable field start at the full limit, formatted with no
        // decimals.
        tv_withdrawals_amount.setText(String.format("%.0f元", avl_credit_line));
        // The watcher is attached only after this line, so setting the initial text does not run
        // check or calculate.
        et_withdrawals_amount.setText(String.format("%.0f", avl_credit_line));

        et_withdrawals_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validates silently so typing never pops up a message; on invalid input the
                // label, the repayment line and any error already shown are left as they were.
                if (check(false)) {
                    tv_withdrawals_amount.setText(s.toString() + "元");
                    calculate(tenorIndex);
                }
            }
        });

        // Empty until the installment request succeeds, so every use by index depends on that
        // answer having arrived.
        installmentDatas = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, so both the card and the tenor options are
        // refreshed each time, for example after binding a card elsewhere.
        getBankCardVerification(this);
        getWithdrawalsInstallment();
    }

    protected void getWithdrawalsInstallment() {
        AlrorexApi.getWithdrawalsInstallment(new JSONObjectProcessor(this) {
            @Override
            public void success(JSONObject json) throws Exception {
                WithdrawalsInstallmentResponse response = JSON.parseObject(json.toString(), WithdrawalsInstallmentResponse.class);
                min_amount = response.getMin_amount();
                step = response.getStep();
                // Clearing first keeps repeated onStart calls from stacking duplicate tenors.
                installmentDatas.clear();
                installmentDatas.addAll(response.getInstallments());
                // Tenors end with a one-character unit; sort by the numeric part
                Collections.sort(installmentDatas, new Comparator<WithdrawalsInstallmentResponse.WithdrawalsInstallmentData>() {
                    @Override
                    public int compare(WithdrawalsInstallmentResponse.WithdrawalsInstallmentData lhs, WithdrawalsInstallmentResponse.WithdrawalsInstallmentData rhs) {
                        // Compares the numeric part of each tenor string, so numbers 12 and 3 sort
                        // as 3 then 12, whereas a plain string sort would put the 12 first.
                        return Integer.parseInt(lhs.getTenor().substring(0, lhs.getTenor().length() - 1)) - Integer.parseInt(rhs.getTenor().substring(0, rhs.getTenor().length() - 1));
                    }
                });
                // Called after sorting so that position 0 in every picker is the shortest tenor.
                initTenorView();
            }
        });
    }

    /**
     * Attached only in the layout for five or more tenors; since the maximum is size - 1, progress
     * is always a valid list position.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            tenorIndex = progress;
            tv_withdrawals_tenor.setText(DateUtil.getTenorT(installmentDatas.get(progress).getTenor()));
            calculate(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * In card state 0 the success path is rerun, refreshing the card rows before the base class
     * handling; any other state goes to the base class checkBindCard.
     */
    public void cardClick(View v) {
        if (cardState == 0) {
            getBankCardVerificationSuccess(v.getContext());
        } else {
            checkBindCard(v);
        }
    }

    public void backBtnClick(View v) {
        onBackPressed();
    }

    /**
     * Checks run in order: card state, then amount (showing its error), then tenor; only when all
     * pass is the OTP screen opened.
     */
    public void submit(View view) {
        if (cardState >= 5) {
            if (check(true)) {
                if (tenorIndex == -1) {
                    tv_withdrawals_tenor_error.setVisibility(View.VISIBLE);
                } else {
                    tv_withdrawals_tenor_error.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    // The amount is sent as the raw text, which check(true) has just confirmed to
                    // be plain digits within range.
                    bundle.putString("APPLY_AMOUNT", et_withdrawals_amount.getText().toString());
                    // The tenor is sent as the integer DateUtil.getTenorInt derives from the tenor
                    // string of the selected list item.
                    bundle.putString("APPLY_TENOR", "" + DateUtil.getTenorInt(installmentDatas.get(tenorIndex).getTenor()));
                    // bankName and bankCardNumber are the values stored by
                    // getBankCardVerificationSuccess; only the last four characters of the account
                    // number are shown.
                    bundle.putString("BANK_INFO", String.format("提现至：%s(尾号%s)", bankName, bankCardNumber.substring(bankCardNumber.length() - 4)));
                    bundle.putInt("BANK_CARD_ID", paymentCard.getBankCardId());
                    WithdrawalsOtpActivity.launch(view.getContext(), bundle);
                }
            }
        } else {
            // Below state 5 the card path is rerun instead of submitting.
            getBankCardVerificationSuccess(view.getContext());
        }
    }

    public void radioClick(View view) {
        // Each radio button's tag must be the string form of its position 0 to 3 in the sorted
        // list, matching the order initTenorView labels them in.
        int index = Integer.parseInt((String) view.getTag());
        tenorIndex = index;
        calculate(index);
    }

    /**
     * Fewer than five tenors show a radio group with one visible button per tenor in sorted order;
     * five or more switch to a seek bar with one step per tenor and a text label for the current
     * one.
     */
    public void initTenorView() {
        if (installmentDatas.size() < 5) {
            tv_withdrawals_tenor.setVisibility(View.INVISIBLE);
            ll_installment.setVisibility(View.GONE);
            rg_withdrawals_tenor.setVisibility(View.VISIBLE);
            switch (installmentDatas.size()) {
                case 0:
                    // With no tenors every button is hidden and tenorIndex keeps whatever value it
                    // already had.
                    rb_withdrawals0.setVisibility(View.GONE);
                    rb_withdrawals1.setVisibility(View.GONE);
                    rb_withdrawals2.setVisibility(View.GONE);
                    rb_withdrawals3.setVisibility(View.GONE);
                    break;
                case 1:
                    rb_withdrawals0.setVisibility(View.VISIBLE);
                    rb_withdrawals0.setText(DateUtil.getTenorT(installmentDatas.get(0).getTenor()));
                    rb_withdrawals1.setVisibility(View.GONE);
                    rb_withdrawals2.setVisibility(View.GONE);
                    rb_withdrawals3.setVisibility(View.GONE);
                    break;
                case 2:
                    rb_withdrawals0.setVisibility(View.VISIBLE);
                    rb_withdrawals0.setText(DateUtil.getTenorT(installmentDatas.get(0).getTenor()));
                    rb_withdrawals1.setVisibility(View.VISIBLE);
                    rb_withdrawals1.setText(DateUtil.getTenorT(installmentDatas.get(1).getTenor()));
                    rb_withdrawals2.setVisibility(View.GONE);
                    rb_withdrawals3.setVisibility(View.GONE);
                    break;
                case 3:
                    rb_withdrawals0.setVisibility(View.VISIBLE);
                    rb_withdrawals0.setText(DateUtil.getTenorT(installmentDatas.get(0).getTenor()));
                    rb_withdrawals1.setVisibility(View.VISIBLE);
                    rb_withdrawals1.setText(DateUtil.getTenorT(installmentDatas.get(1).getTenor()));
                    rb_withdrawals2.setVisibility(View.VISIBLE);
                    rb_withdrawals2.setText(DateUtil.getTenorT(installmentDatas.get(2).getTenor()));
                    rb_withdrawals3.setVisibility(View.GONE);
                    break;
                // Only a size of exactly 4 can reach here, since five or more take the seek bar
                // branch.
                default:
                    rb_withdrawals0.setVisibility(View.VISIBLE);
                    rb_withdrawals0.setText(DateUtil.getTenorT(installmentDatas.get(0).getTenor()));
                    rb_withdrawals1.setVisibility(View.VISIBLE);
                    rb_withdrawals1.setText(DateUtil.getTenorT(installmentDatas.get(1).getTenor()));
                    rb_withdrawals2.setVisibility(View.VISIBLE);
                    rb_withdrawals2.setText(DateUtil.getTenorT(installmentDatas.get(2).getTenor()));
                    rb_withdrawals3.setVisibility(View.VISIBLE);
                    rb_withdrawals3.setText(DateUtil.getTenorT(installmentDatas.get(3).getTenor()));
                    break;
            }
        } else {
            tv_withdrawals_tenor.setVisibility(View.VISIBLE);
            ll_installment.setVisibility(View.VISIBLE);
            rg_withdrawals_tenor.setVisibility(View.GONE);
            // With 6 tenors the maximum is 5, so progress 0 to 5 maps straight onto the list.
            sb_withdrawals_tenors.setMax(installmentDatas.size() - 1);
            sb_withdrawals_tenors.setOnSeekBarChangeListener(seekBarChangeListener);
            // The bar's current position counts as a choice, so submit works even if the user
            // never moves it.
            tenorIndex = sb_withdrawals_tenors.getProgress();
            tv_withdrawals_tenor.setText(DateUtil.getTenorT(installmentDatas.get(sb_withdrawals_tenors.getProgress()).getTenor()));
        }
    }

    /**
     * Returns true only for a non-empty string of digits between min_amount and avl_credit_line,
     * both inclusive, that lies on the step grid; showInfo decides whether failures show a
     * message, but success always hides the error view.
     */
    public boolean check(boolean showInfo) {
        boolean result = false;
        String amount = et_withdrawals_amount.getText().toString();
        if (StringUtils.isNull(amount)) {
            if (showInfo) {
                tv_withdrawals_amount_error.setText("提现金额不可为空");
                tv_withdrawals_amount_error.setVisibility(View.VISIBLE);
            }
        } else {
            // Only plain digits pass, so signs, decimals and spaces are rejected before parsing.
            if (!amount.matches("^[0-9]+$")) {
                if (showInfo) {
                    tv_withdrawals_amount_error.setText("请输入正确的金额");
                    tv_withdrawals_amount_error.setVisibility(View.VISIBLE);
                }
            } else {
                // Parsed as a double so an overlong digit string is still compared against the
                // limit instead of failing to parse.
                double am = Double.parseDouble(amount);
                if (am < min_amount) {
                    if (showInfo) {
                        tv_withdrawals_amount_error.setText(String.format("最少需提现%d元", min_amount));
                        tv_withdrawals_amount_error.setVisibility(View.VISIBLE);
                        tv_withdrawals_average.setVisibility(View.INVISIBLE);
                    }
                } else if (am > avl_credit_line) {
                    if (showInfo) {
                        tv_withdrawals_amount_error.setText(String.format("最多可提%.0f现元", avl_credit_line));
                        tv_withdrawals_amount_error.setVisibility(View.VISIBLE);
                        tv_withdrawals_average.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // The grid starts at min_amount, not zero. With min 500 and step 100, 1200
                    // passes because 700 % 100 == 0, while 1250 fails. Step 0 (no installment
                    // answer yet) sets no grid.
                    if (step != 0 && (am - min_amount) % step != 0) {
                        if (showInfo) {
                            tv_withdrawals_amount_error.setText(String.format("提现金额需为%d元的倍数", step));
                            tv_withdrawals_amount_error.setVisibility(View.VISIBLE);
                            tv_withdrawals_average.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv_withdrawals_amount_error.setVisibility(View.GONE);
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public void calculate(int index) {
        if (check(true)) {
            // Safe to parse as int here because check(true) has just confirmed plain digits no
            // larger than the limit.
            int amount = Integer.parseInt(et_withdrawals_amount.getText().toString());
            // With no tenor chosen the repayment line keeps its previous text and visibility.
            if (index >= 0) {
                // The installment value is scaled per 10000 of amount: installment 900 and amount
                // 5000 give 900 * 5000 / 10000 = 450.00 a month.
                float need = installmentDatas.get(index).getInstallment() * amount / 10000f;
                tv_withdrawals_average.setText(String.format("每月需还：¥%.2f", need));
                tv_withdrawals_average.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void getBankCardVerificationError() {
        // The card lookup failed, so only the no-card row is shown and clicking it leads into
        // cardClick.
        rl_no_card.setVisibility(View.VISIBLE);
        rl_card_info.setVisibility(View.GONE);
    }

    @Override
    protected void getBankCardVerificationSuccess(Context context) {
        // A non-empty card shows its bank name, looked up by bank id in the local database, and
        // the last four characters of its account number; both are kept for submit.
        if (paymentCard != null && !paymentCard.isEmpty()) {
            rl_no_card.setVisibility(View.GONE);
            rl_card_info.setVisibility(View.VISIBLE);
            bankName = new DatabaseImpl(this).getBank(paymentCard.getBankId()).getName();
            tv_withdrawals_bank_name.setText(bankName);
            bankCardNumber = paymentCard.getAccountNumber();
            tv_withdrawals_bank_number.setText(String.format("尾号(%s)", bankCardNumber.substring(bankCardNumber.length() - 4)));
        } else {
            rl_no_card.setVisibility(View.VISIBLE);
            rl_card_info.setVisibility(View.GONE);
        }
        // The base class handling runs only after the card rows are updated.
        super.getBankCardVerificationSuccess(context);
    }
}
