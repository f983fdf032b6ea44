/*
 * Shows one push-back reason by name and lets the user confirm it. Confirming marks the reason as
 * answered, saves its status through PushBackReasonBean and closes the screen. The reason travels
 * in the launching intent as a Serializable under "reason".
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.PushBackReasonBean;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class PushBackActivity extends BaseActivity {

	PushBackReasonBean pushBackReason;

	/**
	 * These fields are filled by afinal's view injection in initView. The click attributes name
	 * the handler methods btnBack and btnSubmit.
	 */
	@ViewInject(id = R.id.head_title)
	public TextView head_title;

	@ViewInject(id = R.id.head_right)
	public View head_right;

	@ViewInject(click = "btnBack", id = R.id.head_back)
	public View head_back;

	@ViewInject(click = "btnSubmit", id = R.id.btn_next)
	public Button btn_next;

	public static void launch(Context context, PushBackReasonBean pushBackReason) {
		Intent intent = new Intent(context, PushBackActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("reason", pushBackReason);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_back_reason);
		this.initView();
	}

	protected void initView() {
		// Injection has to run before any injected field below is used, or head_right and
		// head_title would still be null.
		FinalActivity.initInjectedView(this);
		pushBackReason = (PushBackReasonBean) getIntent().getSerializableExtra("reason");
		findViewById(R.id.head_title);
		head_right.setVisibility(View.GONE);
		head_title.setText(pushBackReason.getName());

	}

	public void btnSubmit(View v) {
		// Marks this reason as answered, then persists it with saveReasonStatus before the screen
		// closes.
		pushBackReason.setResult(true);
		PushBackReasonBean.saveReasonStatus(pushBackReason);
		finish();
	}

	public void btnBack(View v) {
		finish();
	}
	
}
