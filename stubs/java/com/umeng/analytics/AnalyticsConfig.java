/*
 * Stand-in for the Umeng analytics SDK's channel setting (com.umeng.analytics.AnalyticsConfig).
 * Keeps the channel given by the app; without one it reads the UMENG_CHANNEL meta-data as the SDK does.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {

	private static String channel;

	public static void setChannel(String value) {
		channel = value;
	}

	public static String getChannel(Context context) {
		if (channel == null && context != null) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				if (info.metaData != null) {
					channel = info.metaData.getString("UMENG_CHANNEL");
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return channel;
	}
}
