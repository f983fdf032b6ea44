/*
 * Sets up the success screen shown after a credit loan application is submitted: its layout, its
 * title, a removed right header slot, and back handled by BaseActivity.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 信用易贷申请提交成功页
 */
public class XydSubmitSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyd_submit_success);
		findViewById(R.id.head_back).setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText(R.string.xyd_submit_success_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);
	}
}
