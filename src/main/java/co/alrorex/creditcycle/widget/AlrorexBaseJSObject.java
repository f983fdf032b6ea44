/*
 * Default AlrorexJSExport whose five methods are each exposed to WebView JavaScript through
 * @JavascriptInterface. Each one only logs at wtf level, and getUserName returns an empty string.
 */
package co.alrorex.creditcycle.widget;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class AlrorexBaseJSObject implements AlrorexJSExport{
    @Override
    @JavascriptInterface
    public String getUserName() {
        // getClass() gives the runtime class, so a subclass that leaves a method un-overridden is
        // named in the log.
        Log.wtf(getClass().getSimpleName(), "call getUserName but return nothing.");
        return "";
    }

    @Override
    @JavascriptInterface
    public void goAuthTypeUrlParam(String authType, String url, String submitUrl) {
        Log.wtf(getClass().getSimpleName(), "call goAuthTypeUrlParam but do nothing.");
    }

    @Override
    @JavascriptInterface
    public void gotoNativePage(String toPage) {
        Log.wtf(getClass().getSimpleName(), "call gotoNativePage but do nothing.");
    }

    @Override
    @JavascriptInterface
    public void getAppHeader() {
        Log.wtf(getClass().getSimpleName(), "call getAppHeader but do nothing.");
    }

    @Override
    @JavascriptInterface
    public void close() {
        Log.wtf(getClass().getSimpleName(), "call close but do nothing.");
    }
}
