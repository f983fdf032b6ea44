/*
 * Shows the details of a rejected application from the LoanApplication in the PARAMS extra. It
 * shares activity_project_details and LoansConfirmActivity.showLoan with MyProjectDetailsActivity
 * and differs only in its title.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;

/**
 * 被拒绝的借款申请详情(参数 PARAMS: LoanApplication)
 */
public class ProjectDetailsActivity extends BaseActivity {

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        ((TextView) findViewById(R.id.head_title)).setText("借款详情");
        findViewById(R.id.head_back).setOnClickListener(this);
        // showLoan reads the loan's fields at once, so the launching bundle must carry a
        // LoanApplication under PARAMS.
        LoansConfirmActivity.showLoan(this, (LoanApplication) getIntent().getSerializableExtra(PARAMS));
    }
}
