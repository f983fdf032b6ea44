/*
 * Keeps two strings in the private preferences file "kc_psr". Saves use apply, so they are written
 * asynchronously, and reading a key that was never saved returns an empty string.
 */
package info.ralrovan.personalsocialreport.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's settings: the chosen city and the encode of its social site. */
public final class SharedPreferencesHelper {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("kc_psr", Context.MODE_PRIVATE);
	}

	public static void saveCityCode(Context context, String cityCode) {
		prefs(context).edit().putString("cityCode", cityCode).apply();
	}

	public static String getCityCode(Context context) {
		return prefs(context).getString("cityCode", "");
	}

	public static void saveEncode(Context context, String encode) {
		prefs(context).edit().putString("encode", encode).apply();
	}

	public static String getEncode(Context context) {
		return prefs(context).getString("encode", "");
	}
}
