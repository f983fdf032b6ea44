/*
 * Opens the withdrawal screen with its layout and title. launch passes no extras, and back clicks
 * in the header go to BaseActivity's click handling.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 提现(从借款计算器首页的可提现额度进入)
 */
public class MyWithdrawalsActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyWithdrawalsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ((TextView) findViewById(R.id.head_title)).setText("提现");
        findViewById(R.id.head_back).setOnClickListener(this);
    }
}
