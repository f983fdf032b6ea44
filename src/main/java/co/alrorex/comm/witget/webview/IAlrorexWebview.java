package co.alrorex.comm.witget.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Listener of AlrorexWebView: the screen or fragment hosting the page gets its callbacks.
 */
public interface IAlrorexWebview {

    void onPageStart();

    void onPageFinish();

    /** Loading the page failed. */
    void onPageError();

    void onProgressChange(int newProgress);

    /** JS code the page asked the app to run (window.android.execute). */
    void excuteJavaScript(String jsCode);

    boolean shouldOverrideUrlLoad(WebView view, String url);

    void setWebViewTitle(String title);

    /** Settings of its own the host gives the web view. */
    void setWebViewSetting(WebSettings webSetting);
}
