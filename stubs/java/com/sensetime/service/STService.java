/*
 * Stand-in for the SenseTime licence service (com.sensetime.service.STService). Activation is a
 * licence check against the vendor: this stand-in holds no licence and always refuses it.
 */
package com.sensetime.service;

import android.content.Context;
import android.util.Log;

public class STService {

	private static STService instance;

	private STService() {
	}

	public static synchronized STService getInstance(Context context) {
		if (instance == null) {
			instance = new STService();
		}
		return instance;
	}

	/** Refused: no licence server answers here, so the scanners stay unactivated. */
	public void activateInBackground(String appId, String appSecret) {
		Log.w("STService", "activation refused for " + appId);
	}
}
