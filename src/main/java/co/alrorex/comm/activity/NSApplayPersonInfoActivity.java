/*
 * Sets up the personal information screen: its layout, title from ns_person_info_title, a removed
 * right header slot, and back handled by BaseActivity.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 个人信息页
 */
public class NSApplayPersonInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ns_applay_person_info);
		findViewById(R.id.head_back).setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText(R.string.ns_person_info_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);
	}
}
