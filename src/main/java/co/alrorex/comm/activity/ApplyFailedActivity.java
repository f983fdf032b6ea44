/*
 * Screen shown after an application fails to submit; launch opens it with no extras. The OK button
 * closes it, and the title bar's back closes it through BaseActivity's onClick.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 申请提交失败页
 */
public class ApplyFailedActivity extends BaseActivity {

	public static void launch(Context context) {
		context.startActivity(new Intent(context, ApplyFailedActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_failed);
		findViewById(R.id.head_back).setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText(R.string.apply_failed_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);
		findViewById(R.id.btn_failed_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_failed_ok) {
			finish();
		} else {
			// Every other click, including back in the title bar, is handled by the base class.
			super.onClick(v);
		}
	}
}
