/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry
 * serves. Events are not sent anywhere: each one is written to the log under the tag "MobclickAgent"
 * as "event <id>", the way the SDK's debug mode prints them.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static final String TAG = "MobclickAgent";

	private static boolean debugMode;
	private static boolean activityDurationTrack = true;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void openActivityDurationTrack(boolean open) {
		activityDurationTrack = open;
	}

	public static void updateOnlineConfig(Context context) {
		if (debugMode) {
			Log.d(TAG, "online config, channel " + AnalyticsConfig.getChannel(context));
		}
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId);
	}
}
