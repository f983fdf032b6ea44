/*
 * Seeds the local area database with two provinces, three cities and three districts before each
 * test, then drives the area picker. Tapping down through province, city and district returns the
 * pick in a PARAMS bundle with RESULT_OK. A device location set on AMapLocationClient is offered
 * as a current-location row, and returned when tapped if it is in the database. A fix outside the
 * database brings a toast and an empty row. A fix arriving after a province was picked must not
 * change that pick.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.City;
import co.alrorex.comm.api.bean.District;
import co.alrorex.comm.api.bean.Province;
import co.alrorex.comm.db.impl.DatabaseImpl;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProvinceCityActivityTest {

	@Before
	public void setUp() {
		DatabaseImpl db = new DatabaseImpl(RuntimeEnvironment.getApplication());
		db.insertProvinces(new ArrayList<>(Arrays.asList(new Province("110000", "北京市"), new Province("440000", "广东省"))));
		db.insertCitys(new ArrayList<>(Arrays.asList(new City("440100", "广州市", "440000"),
				new City("440300", "深圳市", "440000"), new City("110100", "北京市", "110000"))));
		db.insertDistricts(new ArrayList<>(Arrays.asList(new District("440305", "南山区", "440300"),
				new District("440306", "宝安区", "440300"), new District("110105", "朝阳区", "110100"))));
	}

	@After
	public void tearDown() {
		// The device location is static, so it is cleared to keep one test's fix out of the next.
		AMapLocationClient.setDeviceLocation(null);
	}

	private static void tap(ListView list, String name) {
		// Idling first lets the list take the items loaded by the previous tap before its rows are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is expected to be a TextView holding the area name. It is built fresh with
			// getView rather than taken from the screen.
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			if (name.equals(row.getText().toString())) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		// A name missing from the current level fails the test instead of being skipped silently.
		throw new AssertionError(name + " not listed");
	}

	private static Bundle result(Activity activity) {
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getBundleExtra(BaseActivity.PARAMS);
	}

	@Test
	public void returnsTheProvinceCityAndDistrictPickedStepByStep() {
		ProvinceCityActivity activity = Robolectric.buildActivity(ProvinceCityActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.ls_area);
		tap(list, "广东省");
		tap(list, "深圳市");
		// Shenzhen has two districts in the seeded data, so the list now holds exactly those.
		assertEquals(2, list.getAdapter().getCount());
		// Picking a city must not end the screen; only the district pick does.
		assertFalse(activity.isFinishing());
		tap(list, "宝安区");

		Bundle picked = result(activity);
		assertEquals("440000", picked.getString("pro_id"));
		assertEquals("深圳市", picked.getString("city_name"));
		assertEquals("440306", picked.getString("area_id"));
		assertEquals("宝安区", picked.getString("area_name"));
	}

	@Test
	public void theLocatedAreaIsOfferedAndReturnedWhenTapped() {
		// The fix names a province, city and district that are all seeded, so it can be matched.
		AMapLocationClient.setDeviceLocation(new AMapLocation("北京市", "北京市", "朝阳区"));
		ProvinceCityActivity activity = Robolectric.buildActivity(ProvinceCityActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The located names are expected joined by single spaces.
		assertEquals("北京市 北京市 朝阳区",
				((TextView) activity.findViewById(R.id.tv_cur_location_content)).getText().toString());

		activity.findViewById(R.id.rl_cur_location).performClick();
		assertEquals("110105", result(activity).getString("area_id"));
	}

	@Test
	public void aFixArrivingAfterTheProvinceIsPickedKeepsThePick() {
		AMapLocationClient.setDeviceLocation(new AMapLocation("北京市", "北京市", "朝阳区"));
		// create only, so the looper has not yet delivered the fix when the province is picked
		// below.
		ProvinceCityActivity activity = Robolectric.buildActivity(ProvinceCityActivity.class).create().get();
		ListView list = (ListView) activity.findViewById(R.id.ls_area);
		// picked while the screen opens, before the looper hands over the fix
		int guangdong = ((Province) list.getAdapter().getItem(0)).getId().equals("440000") ? 0 : 1;
		// A null view is passed because no row has been drawn yet.
		list.performItemClick(null, guangdong, guangdong);
		tap(list, "深圳市");
		tap(list, "宝安区");
		// The returned province must be the tapped one, not the province of the Beijing fix.
		assertEquals("440000 广东省", result(activity).getString("pro_id") + " " + result(activity).getString("pro_name"));
	}

	@Test
	public void aFixOutsideTheAreaListIsNotOffered() {
		// Shanghai is not seeded, so this fix cannot be matched.
		AMapLocationClient.setDeviceLocation(new AMapLocation("上海市", "上海市", "黄浦区"));
		ProvinceCityActivity activity = Robolectric.buildActivity(ProvinceCityActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("定位失败，请手动选择", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) activity.findViewById(R.id.tv_cur_location_content)).getText().toString());
		activity.findViewById(R.id.rl_cur_location).performClick();
		// With no location matched, tapping the row returns nothing and leaves the screen open.
		assertFalse(activity.isFinishing());
	}
}
