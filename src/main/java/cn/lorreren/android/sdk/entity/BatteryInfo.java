package cn.lorreren.android.sdk.entity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Whether the app may read the device's battery usage statistics.
 */
public class BatteryInfo {

	private Activity activity;

	public BatteryInfo(Activity activity) {
		this.activity = activity;
	}

	public boolean canReadBatteryStats() {
		return activity.checkCallingOrSelfPermission(Manifest.permission.BATTERY_STATS) == PackageManager.PERMISSION_GRANTED;
	}
}
