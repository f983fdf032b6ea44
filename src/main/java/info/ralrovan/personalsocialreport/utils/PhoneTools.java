/*
 * Reads app and device facts from the package manager, secure settings, telephony, build fields
 * and connectivity. Each missing value becomes an empty string, or "NONE" for the network type, so
 * callers can join or sign the results without null checks. Every call reads afresh; nothing is
 * cached.
 */
package info.ralrovan.personalsocialreport.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Facts about the app and the phone that the SDK signs and sends (never null). */
public final class PhoneTools {
	public static String getAppName(Context context) {
		CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
		return label == null ? "" : label.toString();
	}

	/** The app key the app declares in its manifest meta-data "PSR_APPKEY". */
	public static String getAppKey(Context context) {
		// A package that cannot be found and an absent meta-data bundle both give an empty key. A
		// non-string meta-data value is returned through toString.
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Object key = info.metaData == null ? null : info.metaData.get("PSR_APPKEY");
			return key == null ? "" : key.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getDeviceID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getProvidersName(Context context) {
		String name = telephony(context).getNetworkOperatorName();
		return name == null ? "" : name;
	}

	public static String getMCC(Context context) {
		String op = telephony(context).getNetworkOperator();
		// The network operator string is MCC then MNC: for "31026" this returns "310", and fewer
		// than three characters gives an empty string.
		return op == null || op.length() < 3 ? "" : op.substring(0, 3);
	}

	public static String getMNC(Context context) {
		String op = telephony(context).getNetworkOperator();
		// Everything after the first three characters is the MNC, so "31026" gives "26"; three
		// characters or fewer gives an empty string.
		return op == null || op.length() < 4 ? "" : op.substring(3);
	}

	public static String getModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
	}

	public static String getNetWork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both give "NONE".
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null || info.getTypeName() == null ? "NONE" : info.getTypeName();
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
