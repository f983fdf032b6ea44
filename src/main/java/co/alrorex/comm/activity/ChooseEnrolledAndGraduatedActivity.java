/*
 * Lists the current year and the years before it, newest first, and returns the tapped year to the
 * caller as the int extra enrolled with RESULT_OK. Leaving with the title bar's back sets no
 * result, so the caller gets no year.
 */
package co.alrorex.comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择入学年份（今年及之前 YEAR_COUNT - 1 年），以 int 类型的 enrolled 返回
 */
public class ChooseEnrolledAndGraduatedActivity extends BaseActivity {

	private static final int YEAR_COUNT = 8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_enrolled_graduated);
		findViewById(R.id.head_back).setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText(R.string.choose_enrolled_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);

		int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
		// years[0] is the current year and years[YEAR_COUNT - 1] is seven years earlier, because
		// YEAR_COUNT is 8.
		final Integer[] years = new Integer[YEAR_COUNT];
		for (int i = 0; i < YEAR_COUNT; i++) {
			years[i] = year - i;
		}
		ListView list = (ListView) findViewById(R.id.lv_sheg_years);
		list.setAdapter(new ArrayAdapter<Integer>(this, R.layout.listview_timedata_item, R.id.tv_sheg_item, years));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// The array the adapter shows is also the one read on a tap, so a row's position
				// maps straight to its year.
				data.putExtra("enrolled", years[position].intValue());
				setResult(RESULT_OK, data);
				finish();
				// The call comes after finish, so the slide animation applies to this screen
				// closing.
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
	}
}
