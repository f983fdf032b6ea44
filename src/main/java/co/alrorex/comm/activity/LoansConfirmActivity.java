/*
 * Shows an approved loan from the PARAMS extra and lets the user confirm it with a security
 * password. The commit button is enabled only while the agreement box is checked. Commit opens the
 * password dialog, or first SetSecurityActivity if the user has no code; onActivityResult opens
 * the dialog once that setup returns RESULT_OK. The dialog's keyboard feeds keyClick, and the
 * password field's inputComplete sends the password to AlrorexApi.confirmLoanApplication. Success
 * opens LoansConfirmSucceedActivity; an error clears the field for another try. showLoan is static
 * and also fills the detail screens of other activities.
 */
package co.alrorex.comm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.StateUtil;
import co.alrorex.comm.witget.AlrorexKeyboard;
import co.alrorex.comm.witget.SecurityPasswordEditText;

import org.json.JSONObject;

/**
 * 审批通过的借款, 由用户确认借款(参数 PARAMS: LoanApplication)
 */
public class LoansConfirmActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        SecurityPasswordEditText.OnEditTextListener, AlrorexKeyboard.OnKeyboardClickListener {

    /**
     * Request code for the security setup screen; onActivityResult continues only for this code
     * together with RESULT_OK.
     */
    private static final int SET_SECURITY = 1;

    private LoanApplication loanApplication;
    private Button btn_lc_commit;
    /**
     * A new dialog is built on each commit; only the success callback dismisses it.
     */
    private AlertDialog passwordDialog;
    /**
     * Replaced with the field of each new dialog; keyClick and the error callback always act on
     * the latest one.
     */
    private SecurityPasswordEditText spet_lc_password;

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoansConfirmActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** Fills the loan details part (layout_loans_confirm_details) of a screen with the loan. */
    public static void showLoan(Activity activity, LoanApplication loan) {
        ((TextView) activity.findViewById(R.id.tv_lc_amount)).setText("借款金额:￥" + Helper.doubleFormat(loan.getAmount()));
        ((TextView) activity.findViewById(R.id.tv_lc_tenor)).setText("借款期限:" + DateUtil.getTenor(loan.getTenor()));
        ((TextView) activity.findViewById(R.id.tv_lc_id)).setText("借款编号:" + loan.getApplication_id());
        // StateUtil fills the state text and the three repayment-time views from the loan; the
        // activity must have all these view ids in its layout.
        StateUtil.judgeStates(activity, (TextView) activity.findViewById(R.id.tv_lc_state), loan);
        StateUtil.loanRepaytime(activity, (TextView) activity.findViewById(R.id.tv_lc_time_title),
                (TextView) activity.findViewById(R.id.tv_lc_time), (TextView) activity.findViewById(R.id.tv_lc_time_suffix),
                loan.getState(), loan);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans_confirm);
        ((TextView) findViewById(R.id.head_title)).setText("确认借款");
        findViewById(R.id.head_back).setOnClickListener(this);
        loanApplication = (LoanApplication) getIntent().getSerializableExtra(PARAMS);
        showLoan(this, loanApplication);
        ((CheckBox) findViewById(R.id.cb_lc_checkbox)).setOnCheckedChangeListener(this);
        findViewById(R.id.tv_lc_agreement).setOnClickListener(this);
        btn_lc_commit = (Button) findViewById(R.id.btn_lc_commit);
        // Only the checkbox listener changes this button's enabled state after the layout sets its
        // start value.
        btn_lc_commit.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        btn_lc_commit.setEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lc_agreement:
                MyLoansAndRepaymentAgreementActivity.launch(this, loanApplication.getApplication_id());
                break;
            case R.id.btn_lc_commit:
                // The code is set first when the user has none; the confirmation goes on after it.
                if (AlrorexUserManager.getInstance().isHasSecurityCode()) {
                    showPasswordDialog();
                } else {
                    // SET_SECURITY lets onActivityResult tell this return apart from others.
                    SetSecurityActivity.launch(this, SET_SECURITY);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed setup leaves the screen unchanged, so the user can tap commit
        // again.
        if (requestCode == SET_SECURITY && resultCode == RESULT_OK) {
            showPasswordDialog();
        }
    }

    private void showPasswordDialog() {
        // Inflated with no parent because the dialog supplies the container.
        View view = getLayoutInflater().inflate(R.layout.dialog_loans_confirm_password, null);
        spet_lc_password = (SecurityPasswordEditText) view.findViewById(R.id.spet_lc_password);
        spet_lc_password.setOnEditTextListener(this);
        ((AlrorexKeyboard) view.findViewById(R.id.wk_lc_password)).setKeyboardClickListener(this);
        passwordDialog = new AlertDialog.Builder(this).setTitle(R.string.set_security_text).setView(view).show();
    }

    @Override
    public void keyClick(int value, String text) {
        // Values up to 10 append the key's text; any larger value is treated as the delete key.
        if (value <= 10)
            spet_lc_password.inputString(text);
        else
            spet_lc_password.deleteString();
    }

    @Override
    public void inputComplete(int state, String password) {
        AlrorexApi.confirmLoanApplication(loanApplication.getApplication_id(), password, new JSONObjectProcessor(this) {

            @Override
            public void error(int state, JSONObject json) throws Exception {
                // The password field is emptied before BaseActivity's error handling runs, so the
                // next attempt starts from a blank field.
                spet_lc_password.clear();
                super.error(state, json);
            }

            @Override
            public void success(JSONObject json) {
                // The dialog is dismissed before finish so its window is not left on a closed
                // activity.
                passwordDialog.dismiss();
                LoansConfirmSucceedActivity.launch(LoansConfirmActivity.this, loanApplication);
                finish();
            }
        });
    }

    @Override
    public void requestFocus() {
    }
}
