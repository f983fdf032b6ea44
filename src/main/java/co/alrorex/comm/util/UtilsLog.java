package co.alrorex.comm.util;

import android.util.Log;

/**
 * Info log of the app, null-safe.
 */
public class UtilsLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "" : msg);
    }
}
