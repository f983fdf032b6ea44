package co.alrorex.comm.process;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.ApplyContactActivity;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.util.userbehavior.CacheModel;
import co.alrorex.comm.util.userbehavior.UserBehaviorOperation;
import co.alrorex.comm.witget.AlrorexAlertDialog;
import co.alrorex.comm.witget.AlrorexProcessQuitAlertDialog;
import co.alrorex.comm.witget.TextEditText;
import co.alrorex.comm.witget.TextTextView;

import android.content.Intent;

/**
 * 申请流程中一步的页面。子类给出内容布局（getContentViewId）和保存（save）。以流程模式打开时（intent 中
 * isProcessMode 为 true）底部有上一步/下一步，保存成功后 next() 进入下一步；否则 next() 关闭页面
 */
public abstract class BaseProcessActivity extends BaseActivity {

	/** 以流程模式打开时 intent 中的标记 */
	public static final String PROCESS_MODE = "isProcessMode";

	protected View process_back_btn;
	protected View process_next_btn;

	public abstract int getContentViewId();

	public abstract void save();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_process_bottom);
		ViewGroup content = (ViewGroup) findViewById(R.id.ll_process_content);
		LayoutInflater.from(this).inflate(getContentViewId(), content, true);
		process_back_btn = findViewById(R.id.process_back_btn);
		process_next_btn = findViewById(R.id.process_next_btn);
		if (isProcessMode()) {
			findViewById(R.id.ll_process_bottom).setVisibility(View.VISIBLE);
		}
		process_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		process_next_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	public boolean isProcessMode() {
		return getIntent().getBooleanExtra(PROCESS_MODE, false);
	}

	/**
	 * 本步已保存：流程模式下进入联系人一步，否则回到打开本页的页面
	 */
	public void next() {
		if (isProcessMode()) {
			Intent intent = new Intent(this, ApplyContactActivity.class);
			intent.putExtra(PROCESS_MODE, true);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		finish();
	}

	/**
	 * 询问是否放弃本步：放弃则关闭页面，继续则留在本页
	 */
	public void onBackPressed(String msg) {
		AlrorexProcessQuitAlertDialog dialog = new AlrorexProcessQuitAlertDialog(this,
				new AlrorexAlertDialog.onAlertButtonClickListener() {
					@Override
					public void onAlertButtonClick(AlertDialog dialog, View view) {
						dialog.dismiss();
						if (view.getId() == R.id.btn_process_abandon) {
							finish();
							overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
						}
					}
				});
		dialog.showAlertDialog(0, msg, true, true);
	}

	/**
	 * 记录用户在选择框上的操作（按控件的 id 名）
	 */
	public void CollectEditAction(TextTextView view, CacheModel.CONTENT_TYPE type, int childAction) {
		String action = getResources().getResourceEntryName(view.getId());
		UserBehaviorOperation.getInstance().collectAction(action, CacheModel.ACTION_TYPE.edit.name(), childAction,
				TextEditText.contentJson(type.name(), view.getText().toString()).toString());
	}
}
