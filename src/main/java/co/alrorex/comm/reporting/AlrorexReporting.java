/*
 * Sends Umeng analytics events through MobclickAgent, gated per user and per day. startReport
 * fires a fixed event and stamps today's date in SharedPreferences under a key built from the
 * user's mobile number. report then sends its event only when that stamp equals today, and the
 * two-key form chooses the new or old key by the same test. globalReport skips the gate entirely.
 */
package co.alrorex.comm.reporting;

import android.content.Context;
import android.content.SharedPreferences;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlrorexReporting {

    private static final String ALROREX_REPORTING_UM_KEY = "ALROREX_REPORTING_KEY";


    public static void globalReport(Context context, String key) {
        MobclickAgent.onEvent(context, key);
    }

    /**
     * 启动统计函数
     *
     * @param context Context
     */
    public static void startReport(Context context) {
        String id = AlrorexUserManager.getInstance().getUserMobile();
        startReportWithId(context, id);
    }

    /**
     * 报送统计的key
     *
     * @param context Context
     * @param key     统计关键字
     */
    public static void report(Context context, String key) {
        String id = AlrorexUserManager.getInstance().getUserMobile();
        reportWithId(context, id, key);
    }

    public static void report(Context context, String keyNew, String keyOld) {
        String id = AlrorexUserManager.getInstance().getUserMobile();
        reportWithId(context, id, keyNew, keyOld);
    }


    private static void startReportWithId(Context context, String id) {
        MobclickAgent.onEvent(context, "new_Identityselection_wageearners_action");
        // The stamp is written through the application context and read in canReport through the
        // caller's context. Both open the same preferences file name, so either one sees the
        // stamp.
        SharedPreferences preferences = AppApplication.getAppContext().getSharedPreferences(ALROREX_REPORTING_UM_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites any earlier stamp, so only the most recent start day counts for this id.
        editor.putString(getSharedPreferencesReportingKey(id), getNowDay());
        editor.apply();
    }

    private static void reportWithId(Context context, String id, String key) {
        boolean isToday = canReport(context, id);
        if (isToday) {
            MobclickAgent.onEvent(context, key);
        }
    }

    /**
     * Exactly one event is sent: newKey on the stamped day, otherwise oldKey. oldKey is also sent
     * when the id is null or empty or no stamp exists.
     */
    private static void reportWithId(Context context, String id, String newKey, String oldKey) {
        boolean isToday = canReport(context, id);
        if (isToday) {
            MobclickAgent.onEvent(context, newKey);
        } else {
            MobclickAgent.onEvent(context, oldKey);
        }
    }

    // True when the stored start day for this id is today
    private static boolean canReport(Context mContext, String id) {
        boolean isToday = false;
        SharedPreferences preferences = mContext.getSharedPreferences(ALROREX_REPORTING_UM_KEY, Context.MODE_PRIVATE);
        // A null or empty id leaves isToday false. A missing stamp reads as the empty string,
        // which never equals a formatted day, so reports made before any startReport call are
        // dropped.
        if (id != null && !id.isEmpty() && preferences != null) {
            String cache = preferences.getString(getSharedPreferencesReportingKey(id), "");
            String today = getNowDay();
            isToday = today.equals(cache);
        }
        return isToday;
    }

    private static String getNowDay() {
        // Uses the device's default time zone, so the day rolls over at local midnight. A stamp
        // written just before midnight stops matching just after it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date date = new Date();
        return sdf.format(date);
    }

    private static String getSharedPreferencesReportingKey(String id) {
        StringBuilder sb = new StringBuilder();
        // Id "abc" gives "ALROREX_REPORTING_KEYabc". A null id gives a key ending in "null".
        sb.append(ALROREX_REPORTING_UM_KEY).append(id);
        return sb.toString();
    }
}
