/*
 * Shows a withdrawal to confirm. launch copies the given bundle into the intent, and onCreate
 * shows its amount, tenor and bank card values as text.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 提现确认: 显示提现金额(APPLY_AMOUNT)、期数(APPLY_TENOR)和到账银行卡(BANK_INFO)
 */
public class WithdrawalsOtpActivity extends BaseActivity {

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WithdrawalsOtpActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_otp);
        ((TextView) findViewById(R.id.head_title)).setText("提现确认");
        findViewById(R.id.head_back).setOnClickListener(this);
        // launch always passes a bundle, so extras is present. APPLY_AMOUNT, APPLY_TENOR and
        // BANK_INFO must be put as Strings, because Bundle.getString returns null for a missing
        // key or another type, and the text then reads "null".
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_withdrawals_amount)).setText("提现金额：" + extras.getString("APPLY_AMOUNT") + "元");
        ((TextView) findViewById(R.id.tv_withdrawals_tenor)).setText("借款期数：" + extras.getString("APPLY_TENOR") + "期");
        ((TextView) findViewById(R.id.tv_withdrawals_bankcard)).setText(extras.getString("BANK_INFO"));
    }
}
