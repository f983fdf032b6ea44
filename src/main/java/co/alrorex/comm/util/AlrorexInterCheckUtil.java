/*
 * Sorts the device's current connection into one of four int codes: no network, Wi-Fi, fast
 * mobile, or other. checkNetworkType reads the active network from the connectivity service. For
 * mobile links it defers to isFastMobileNetwork, which turns the telephony radio type into a fast
 * or slow flag.
 */
package co.alrorex.comm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class AlrorexInterCheckUtil {
	// 无网络链接
	public static final int TYPE_NET_WORK_DISABLED = -1;
	// 3G及以上移动网络
	public static final int TYE_NET_WORK_3G = 1;
	// wifi网络
	public static final int TYPE_WIFI = 2;
	// 其他网络
	public static final int TYPE_OTHER = 3;

	// 获取网络类型
	public static int checkNetworkType(Context mContext) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();

			if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
				// NetworkInfo 为空或者不可用时视为无网络
				return TYPE_NET_WORK_DISABLED;
			} else {
				// NetworkInfo不为null开始判断是网络类型
				int netType = activeNetworkInfo.getType();
				if (netType == ConnectivityManager.TYPE_WIFI) {
					// wifi net处理
					return TYPE_WIFI;
				} else if (netType == ConnectivityManager.TYPE_MOBILE) {
					boolean is3G = isFastMobileNetwork(mContext);
					if (is3G) {
						return TYE_NET_WORK_3G;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for slow mobile radios, for types that are neither Wi-Fi nor mobile, and after
		// any exception, such as a null context or a missing network-state permission. All of
		// these report TYPE_OTHER, not TYPE_NET_WORK_DISABLED.
		return TYPE_OTHER;
	}

	/**
	 * 判断是否3G网络
	 */
	private static boolean isFastMobileNetwork(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// GPRS, EDGE, CDMA, 1xRTT and iDEN count as slow, and the listed 3G, LTE and NR types
		// count as fast. Unknown or unlisted types also count as slow. There is no try here, so a
		// failure reaches the catch in checkNetworkType.
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return false;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return false;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return false;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return true;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return false;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return true;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return true;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return true;
		case TelephonyManager.NETWORK_TYPE_NR:
			return true;
		default:
			return false;
		}
	}

}
