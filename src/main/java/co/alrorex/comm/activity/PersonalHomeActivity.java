/*
 * Hosts HomePageFrament inside fl_personal_home.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;

import co.alrorex.anxin.R;
import co.alrorex.comm.fragment.HomePageFrament;

/**
 * 借款计算器首页，内容为 HomePageFrament
 */
public class PersonalHomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_home);
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the tagged one, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_personal_home, new HomePageFrament(), HomePageFrament.TAG).commit();
		}
	}
}
