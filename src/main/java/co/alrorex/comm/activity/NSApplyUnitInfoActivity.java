/*
 * Sets up the work information screen: its layout, title from ns_unit_info_title, a removed right
 * header slot, and back handled by BaseActivity.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 工作信息页
 */
public class NSApplyUnitInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ns_apply_unit_info);
		findViewById(R.id.head_back).setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText(R.string.ns_unit_info_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);
	}
}
