/*
 * Drives the education form end to end for the account passed to start: it seeds the local
 * database with one degree, school, province, city and district, fills every field through the
 * real pickers, and checks what reaches the stub backend. The choose helper stands in for the
 * activity-result round trip: it clicks a field, builds the chooser from the intent that click
 * started, taps row zero at each level and hands the chooser's result back to the form. The form
 * is then saved twice over one stored record, so the second save must update that record instead
 * of adding another.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.City;
import co.alrorex.comm.api.bean.District;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.api.bean.Province;
import co.alrorex.comm.api.bean.School;
import co.alrorex.comm.db.impl.DatabaseImpl;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplyEducationInfoActivityTest extends ProcessTestBase {

	/** Opens the chooser that the view starts, taps the first row at each of its levels and returns its result. */
	private static void choose(Activity host, int viewId, Class<? extends Activity> chooserClass, int listId, int levels)
			throws Exception {
		// The click must come first, because it queues the chooser's intent; with no click there
		// is nothing for getNextStartedActivityForResult to return and reading its intent fails.
		host.findViewById(viewId).performClick();
		Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
		// The chooser is built from the very request intent, so it sees whatever extras the form
		// put in it.
		Activity chooser = Robolectric.buildActivity(chooserClass, request).setup().get();
		ListView list = (ListView) chooser.findViewById(listId);
		// One tap per level on the same ListView, so every level must be shown in that one list:
		// the area chooser is given 3 levels, the year chooser 1.
		for (int i = 0; i < levels; i++) {
			// Settling before each tap lets the adapter switch to the next level's rows; without
			// it row zero could still belong to the previous level.
			settle();
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		}
		// The original request is handed back so the form's result handler gets its own request
		// code, together with the chooser's result code and intent as they are.
		shadowOf(host).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	@Test
	public void createsTheEducationThenUpdatesIt() throws Exception {
		start("13900000798");
		DatabaseImpl db = new DatabaseImpl(RuntimeEnvironment.getApplication());
		// Every seeded table holds exactly one row, so row zero in every picker is that row; the
		// city points at the province code and the district at the city code, which is what lets
		// the area chooser step down three levels.
		db.insertDegrees(new ArrayList<>(Arrays.asList(new DropDownBean("2", "本科", "本科"))));
		db.insertSchool(new ArrayList<>(Arrays.asList(new School("10001", "北京大学"))));
		db.insertProvinces(new ArrayList<>(Arrays.asList(new Province("110000", "北京市"))));
		db.insertCitys(new ArrayList<>(Arrays.asList(new City("110100", "北京市", "110000"))));
		db.insertDistricts(new ArrayList<>(Arrays.asList(new District("110105", "朝阳区", "110100"))));

		ApplyEducationInfoActivity form = Robolectric.buildActivity(ApplyEducationInfoActivity.class).setup().get();
		// Work started during setup is allowed to finish before fields are typed into.
		settle();
		((TextView) form.findViewById(R.id.ed_aeim_school)).setText("北京大学");
		// The degree picker is a popup window, not an activity, so its list is taken from the
		// latest popup; tapping its only row is what yields the degree_id "2" checked below.
		form.findViewById(R.id.tv_aeim_education).performClick();
		ListView degrees = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_ddl_list);
		degrees.performItemClick(degrees.getAdapter().getView(0, null, degrees), 0, 0);
		choose(form, R.id.tv_aeim_entrance, ChooseEnrolledAndGraduatedActivity.class, R.id.lv_sheg_years, 1);
		choose(form, R.id.ed_aeim_provincecity, ProvinceCityActivity.class, R.id.ls_area, 3);

		// a street shorter than five characters is refused before anything is sent
		((TextView) form.findViewById(R.id.ed_aeim_detailed_address)).setText("建国路");
		form.findViewById(R.id.btn_next).performClick();
		settle();
		assertEquals("详细地址不能少于5个字", ((TextView) form.findViewById(R.id.ed_aeim_detailed_addresserror)).getText().toString());
		// An empty held list proves the refused save reached the server's store with nothing.
		assertTrue(held("educations").isEmpty());

		((TextView) form.findViewById(R.id.ed_aeim_detailed_address)).setText("建国路88号院");
		form.findViewById(R.id.btn_next).performClick();
		// The form finishing marks the end of the save round trip.
		await(() -> form.isFinishing());
		assertEquals(1, held("educations").size());
		JSONObject saved = held("educations").getJSONObject(0);
		// The year is read at run time, so with current year Y the expected enrolled_at is
		// Y-09-01.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals("北京大学", saved.getString("school"));
		assertEquals("2", saved.getString("degree_id"));
		assertEquals(year + "-09-01", saved.getString("enrolled_at"));
		assertEquals("110105", saved.getJSONObject("address").getString("district"));

		// opened again the form shows the saved education, and saving updates it
		ApplyEducationInfoActivity again = Robolectric.buildActivity(ApplyEducationInfoActivity.class).setup().get();
		TextView street = (TextView) again.findViewById(R.id.ed_aeim_detailed_address);
		await(() -> street.getText().length() > 0);
		assertEquals(String.valueOf(year), ((TextView) again.findViewById(R.id.tv_aeim_entrance)).getText().toString());
		// Province, city and district names are shown joined by single spaces.
		assertEquals("北京市 北京市 朝阳区", ((TextView) again.findViewById(R.id.ed_aeim_provincecity)).getText().toString());
		street.setText("建国路99号院");
		again.findViewById(R.id.btn_next).performClick();
		await(() -> again.isFinishing());
		// Still one record after the second save shows it was updated in place, and enrolled_at is
		// kept.
		assertEquals(1, held("educations").size());
		assertEquals("建国路99号院", held("educations").getJSONObject(0).getJSONObject("address").getString("street"));
		assertEquals(year + "-09-01", held("educations").getJSONObject(0).getString("enrolled_at"));
	}
}
