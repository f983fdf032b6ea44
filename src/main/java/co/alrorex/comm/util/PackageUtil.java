/*
 * Reads data of the installed package through the PackageManager: its version name and the
 * UMENG_CHANNEL manifest meta-data. Both methods return an empty string instead of null or an
 * exception.
 */
package co.alrorex.comm.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Version name and channel of the installed package.
 */
public class PackageUtil {

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The manifest's UMENG_CHANNEL meta-data, "" when there is none. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. toString also covers a
            // numeric channel, which Android returns as an Integer.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
