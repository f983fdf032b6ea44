/*
 * Sets up the photo upload screen: its layout, its title, a removed right header slot, and back
 * clicks passed to BaseActivity.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 上传照片页
 */
public class PersonalAddPhotoActivity extends BaseActivity {

	/**
	 * Needs no extras; any Context can start it.
	 */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, PersonalAddPhotoActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_add_photo);
		findViewById(R.id.head_back).setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText(R.string.personal_add_photo_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);
	}
}
