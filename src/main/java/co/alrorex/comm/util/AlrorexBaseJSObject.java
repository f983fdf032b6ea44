/*
 * Fallback for the JavaScript bridge interface. Each method is exposed to page script through
 * @JavascriptInterface, logs a wtf-level message tagged with the runtime class's simple name, and
 * does nothing else. A subclass can override the calls it supports, and the rest keep logging.
 */
package co.alrorex.comm.util;

import android.webkit.JavascriptInterface;

public class AlrorexBaseJSObject implements AlrorexJSExport {

	@JavascriptInterface
	@Override
	public String getUserName() {
		android.util.Log.wtf(getClass().getSimpleName(), "call getUserName but return nothing.");
		// Script receives an empty string here, not null.
		return "";
	}

	@JavascriptInterface
	@Override
	public void goAuthTypeUrlParam(String authType, String params,
			String submitUrl) {
		android.util.Log.wtf(getClass().getSimpleName(), "call goAuthTypeUrlParam but do nothing.");
	}

	@JavascriptInterface
	@Override
	public void gotoNativePage(String pageType) {
		android.util.Log.wtf(getClass().getSimpleName(), "call gotoNativePage but do nothing.");		
	}

	@JavascriptInterface
	@Override
	public void getAppHeader() {
		android.util.Log.wtf(getClass().getSimpleName(), "call getAppHeader but do nothing.");	
		
	}

	@JavascriptInterface
	@Override
	public void close() {
		android.util.Log.wtf(getClass().getSimpleName(), "call close but do nothing.");	
		
	}

}
