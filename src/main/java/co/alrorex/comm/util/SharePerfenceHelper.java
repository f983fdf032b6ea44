/*
 * Opens the app-private SharedPreferences file named NAME in init and keeps it in a static field.
 */
package co.alrorex.comm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用公共的SharedPreferences，在Application启动时初始化
 */
public class SharePerfenceHelper {

    public static final String NAME = "alrorex_share";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
