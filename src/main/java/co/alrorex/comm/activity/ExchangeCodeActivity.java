/*
 * Static exchange code screen: it sets its title, hides the right-hand header item while keeping
 * its space, and closes on the back button through BaseActivity.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 兑换码
 */
public class ExchangeCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_code);
        ((TextView) findViewById(R.id.head_title)).setText("兑换码");
        findViewById(R.id.head_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.head_back).setOnClickListener(this);
    }
}
