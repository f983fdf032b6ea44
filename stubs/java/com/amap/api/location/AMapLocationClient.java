/*
 * Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient, which asks the
 * device's location hardware for fixes. Here the device is this class: it reports a fix only when
 * one has been given to it (setDeviceLocation), on the main thread, while the client is started.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

	private static AMapLocation deviceLocation;

	private AMapLocationListener listener;
	private boolean started;

	public AMapLocationClient(Context context) {
	}

	/** The fix the device currently has; null when it has none. */
	public static void setDeviceLocation(AMapLocation location) {
		deviceLocation = location;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		started = true;
		final AMapLocation fix = deviceLocation;
		if (fix == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started && listener != null) {
					listener.onLocationChanged(fix);
				}
			}
		});
	}

	public void stopLocation() {
		started = false;
	}

	public void onDestroy() {
		started = false;
		listener = null;
	}
}
