/*
 * Checks that AlrorexWebView forwards page start and page error events to its listener in order.
 * The test drives the client's callbacks directly and compares the recorded calls.
 */
package co.alrorex.comm.witget.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlrorexWebViewTest {

    /**
     * Records each listener call in the order it arrives.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void pageErrorReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlrorexWebView webView = new AlrorexWebView(activity);
        // Only onPageStart and onPageError record anything; the other methods are empty because
        // this test does not check them.
        webView.setWebViewListener(new IAlrorexWebview() {
            public void onPageStart() {
                calls.append("start ");
            }

            public void onPageFinish() {
            }

            public void onPageError() {
                calls.append("error");
            }

            public void onProgressChange(int newProgress) {
            }

            public void excuteJavaScript(String jsCode) {
            }

            public void setWebViewSetting(android.webkit.WebSettings webSetting) {
            }

            public boolean shouldOverrideUrlLoad(WebView view, String url) {
                return false;
            }

            public void setWebViewTitle(String title) {
            }
        });
        // The callbacks are called directly on the registered client rather than by loading a
        // page.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1/help", null);
        // Uses the older onReceivedError signature with code -2, WebViewClient.ERROR_HOST_LOOKUP;
        // the listener must see the error after the start.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", "http://127.0.0.1/help");
        assertEquals("start error", calls.toString());
    }
}
