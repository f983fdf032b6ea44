package co.alrorex.comm.witget.webview;

import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;

import java.lang.reflect.Method;

/**
 * Settings and parameters of a web view that depend on the device.
 */
public class WebViewFactory {

    /** Pages kept in memory for back navigation. */
    private static final int PAGE_CACHE_CAPACITY = 5;

    private final WebView webView;

    public WebViewFactory(WebView webView) {
        this.webView = webView;
    }

    /**
     * WebSettings.setPageCacheCapacity is hidden and gone on newer systems: called when the
     * device has it.
     */
    public void setPageCacheCapacity(WebSettings webSettings) {
        try {
            Method method = WebSettings.class.getMethod("setPageCacheCapacity", int.class);
            method.invoke(webSettings, PAGE_CACHE_CAPACITY);
        } catch (Exception e) {
            // not on this device
        }
    }

    /**
     * Hands the request headers of the app (user, token, version, channel ...) to the page: its
     * setParameterForDevice(json) function is called on the handler's thread.
     */
    public void setParameterForDevice(Handler handler) {
        final String js = "javascript:if(window.setParameterForDevice){setParameterForDevice("
                + AlrorexApiFactory.getAlrorexHtmlHeaderMapStr() + ");}";
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }
}
