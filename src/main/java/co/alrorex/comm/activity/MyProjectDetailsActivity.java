/*
 * Shows a loan's details from the LoanApplication in the PARAMS extra. It reuses
 * activity_project_details and fills it with LoansConfirmActivity.showLoan, so the layout must
 * hold every view id that showLoan writes.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;

/**
 * 审核中、待放款、已结清等借款的详情(参数 PARAMS: LoanApplication)
 */
public class MyProjectDetailsActivity extends BaseActivity {

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyProjectDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        ((TextView) findViewById(R.id.head_title)).setText("我的借款");
        findViewById(R.id.head_back).setOnClickListener(this);
        // The extra is cast without a check, and showLoan reads its fields at once; the bundle
        // passed to launch must hold a LoanApplication under PARAMS.
        LoansConfirmActivity.showLoan(this, (LoanApplication) getIntent().getSerializableExtra(PARAMS));
    }
}
