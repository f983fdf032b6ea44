/*
 * Credit info screen reused for a push-back reason. It adds the push-back title layout and a
 * confirm button that is enabled at once, and save delegates to creditPresenter. next marks the
 * reason as answered, stores its status and closes the screen.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.PushBackReasonBean;

public class PushBackCreditInfoActivity extends CreditInfoActivity {

	public static void launch(Context context, PushBackReasonBean pushBackReason) {
		Intent intent = new Intent(context, PushBackCreditInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("reason", pushBackReason);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		super.initView();
		View view = LayoutInflater.from(this).inflate(R.layout.layout_push_back_title, null);
		content_title.addView(view);
		// The button is labelled confirm and enabled right away, whatever state the parent set up.
		btn_start.setText("确定");
		btn_start.setEnabled(true);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_new_credit_info;
	}

	@Override
	public void save() {
		creditPresenter.save();
	}

	@Override
	public void next() {

		// The reason is read from the launching intent here rather than kept in a field.
		PushBackReasonBean pushBackReason = (PushBackReasonBean) getIntent().getSerializableExtra("reason");

		pushBackReason.setResult(true);
		PushBackReasonBean.saveReasonStatus(pushBackReason);

		finish();

	}

}
