/*
 * Writes an error-level log line; a null message is logged as "null".
 */
package info.ralrovan.personalsocialreport.utils;

import android.util.Log;

public final class LOG {
	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
