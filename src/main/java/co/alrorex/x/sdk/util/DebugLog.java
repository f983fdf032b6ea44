/*
 * Writes info-level logcat messages only when WeDefend.isTestEnv() returns true.
 */
package co.alrorex.x.sdk.util;

import android.util.Log;

import co.alrorex.x.sdk.WeDefend;

public class DebugLog
{
	public static void log(String tag, String message)
	{
		if (WeDefend.isTestEnv())
		{
			Log.i(tag, message);
		}
	}
}
