/*
 * Tests the quota web screen: launching it with a link loads that URL with an X-WLD-Headers header
 * holding the user's mobile. The page's "alrorex" JavaScript bridge opens the four auth screens by
 * name, and opens the web auth screen with a given type and URL. Closing through the bridge
 * finishes the screen, and a null link loads nothing. The backend and MOBILE come from
 * FormsTestSupport.
 */
package co.alrorex.creditcycle.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.AliAuthWebActivity;
import co.alrorex.creditcycle.widget.AlrorexJSExport;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class QuotaActivityTest extends FormsTestSupport {

    @Test
    public void pageLoadsWithTheAppHeaderAndItsBridgeOpensTheAuthScreens() throws Exception {
        String url = server.url() + "/h5/quota";
        // A bare host activity, so the intent launch starts is captured by its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        QuotaActivity.launch(home, url);
        Intent launch = shadowOf(home).getNextStartedActivity();
        QuotaActivity activity = Robolectric.buildActivity(QuotaActivity.class, launch).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.common_webview));
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(MOBILE, JSON.parseObject(web.getLastAdditionalHttpHeaders().get("X-WLD-Headers")).getString("X-User-Mobile"));

        AlrorexJSExport bridge = (AlrorexJSExport) web.getJavascriptInterface("alrorex");
        Class<?>[] screens = {IdentityAuthActivity.class, ContactAuthActivity.class, WorkAuthActivity.class, SalaryAuthActivity.class};
        for (Class<?> screen : screens) {
            // Bridge names are class names with "Activity" removed, so WorkAuthActivity becomes
            // "WorkAuth".
            bridge.gotoNativePage(screen.getSimpleName().replace("Activity", ""));
            assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        String authUrl = server.url() + "/h5/taobao";
        bridge.goAuthTypeUrlParam("taobaoAuth", authUrl, server.url() + "/h5/taobao/submit");
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals("taobaoAuth", auth.getStringExtra("authType"));
        Activity authScreen = Robolectric.buildActivity(AliAuthWebActivity.class, auth).setup().get();
        // The auth screen's web view is read as the first child of the content view.
        WebView authWeb = (WebView) ((ViewGroup) authScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(authUrl, shadowOf(authWeb).getLastLoadedUrl());

        bridge.close();
        assertTrue(activity.isFinishing());

        // A null link still starts the screen, but no URL is loaded.
        QuotaActivity.launch(home, null);
        QuotaActivity noLink = Robolectric.buildActivity(QuotaActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertNull(shadowOf((WebView) noLink.findViewById(R.id.common_webview)).getLastLoadedUrl());
    }
}
