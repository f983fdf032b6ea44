package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 审批通过的借款, 由用户确认借款(参数 PARAMS: LoanApplication)
 */
public class LoansConfirmActivity extends BaseActivity {

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoansConfirmActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans_confirm);
        ((TextView) findViewById(R.id.head_title)).setText("确认借款");
        findViewById(R.id.head_back).setOnClickListener(this);
    }
}
