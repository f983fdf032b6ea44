// Stand-in for the SenseTime liveness SDK's com.sensetime.stlivenesslibrary.ui.LivenessActivity
// (not served by any registry). The real one films the face through the motions it is given;
// this host has no camera, so the screen shows the motions asked for and returns
// RESULT_CANCELED when left.
package com.sensetime.stlivenesslibrary.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LivenessActivity extends Activity {
	public static final String COMPLEXITY = "com.sensetime.liveness.complexity";
	public static final String OUTPUT_TYPE = "com.sensetime.liveness.outputType";
	public static final String EXTRA_RESULT_PATH = "com.sensetime.liveness.resultPath";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView motions = new TextView(this);
		motions.setText(getIntent().getStringExtra("com.sensetime.liveness.motionSequence"));
		setContentView(motions);
		setResult(RESULT_CANCELED);
	}
}
