/*
 * Shows a page titled with contact information whose handlers, using the View-parameter signature
 * that android:onClick needs, open IdentityAuthActivity directly or ContactAuthActivity through
 * lunchIn.
 */
package co.alrorex.creditcycle.activiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;

public class PersonInfoHomeActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temp_personinfo);

		TextView head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("联系人信息");
	}

	public void gotoIndentity(View view){
		Intent intent = new Intent(this, IdentityAuthActivity.class);
		startActivity(intent);
	}
	public void gotoCredit(View view){
	}
	public void gotoContact(View view){
		lunchIn(ContactAuthActivity.class);
	}
	
}
