/*
 * Shows repayment details for a loan being repaid, taken from the LoanApplication in the PARAMS
 * extra. It fills its own activity_repay_detail layout with LoansConfirmActivity.showLoan, so that
 * layout needs every view id showLoan writes.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;

/**
 * 还款中借款的还款详情(参数 PARAMS: LoanApplication)
 */
public class RepayDetailActivity extends BaseActivity {

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RepayDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_detail);
        ((TextView) findViewById(R.id.head_title)).setText("还款详情");
        findViewById(R.id.head_back).setOnClickListener(this);
        // The bundle given to launch must hold a LoanApplication under PARAMS; a missing one fails
        // as soon as showLoan reads it.
        LoansConfirmActivity.showLoan(this, (LoanApplication) getIntent().getSerializableExtra(PARAMS));
    }
}
