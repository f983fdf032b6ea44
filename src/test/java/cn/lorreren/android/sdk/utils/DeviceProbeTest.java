/*
 * Robolectric tests for two device probes. SearchApps is checked against packages installed into
 * the shadow package manager. BatInfoReceiver is checked through the values it writes to the
 * "fmUdid_prefs" preferences.
 */
package cn.lorreren.android.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceProbeTest {

	@Test
	public void searchAppsListsInstalledTargetsInInstalledOrder() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The shadow package manager knows only the packages installed here, so the expected list
		// depends on exactly these three names and their order.
		install(activity, "com.android.development");
		install(activity, "com.example.other");
		install(activity, "com.example.android.apis");
		assertEquals(Arrays.asList("3", "0"), new SearchApps(activity).getApkInfo());
	}

	@Test
	public void batteryReceiverStoresStatusAndLevel() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
		intent.putExtra("level", 57);
		// onReceive is called directly with a hand-built battery intent, so no broadcast
		// registration is involved.
		new BatInfoReceiver(activity).onReceive(activity, intent);
		SharedPreferences prefs = activity.getSharedPreferences("fmUdid_prefs", Context.MODE_PRIVATE);
		assertEquals("charging", prefs.getString("BartteyStatus", null));
		assertEquals(57, prefs.getInt("BartteyLevel", -1));
		// isBatteryUsage may appear only after onReceive returns, so the test polls for up to
		// about two seconds (100 tries of 20 ms). A key still missing falls back to true and fails
		// the assertion.
		for (int i = 0; i < 100 && !prefs.contains("isBatteryUsage"); i++) {
			Thread.sleep(20);
		}
		assertEquals(false, prefs.getBoolean("isBatteryUsage", true));
	}

	/**
	 * Registers a minimal PackageInfo whose outer and application package names match, so the
	 * package manager reports it as installed.
	 */
	private static void install(Activity activity, String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}
}
