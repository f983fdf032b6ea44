/*
 * Opens the url extra in a full-screen WebView with JavaScript on, and sends the app's header
 * string under X-WLD-Headers with that first load. The plain WebViewClient keeps links that are
 * followed inside this screen instead of handing them to a browser.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方授权（如淘宝）网页：extras 中 url 为授权页，authType 为授权类型，submitUrl 为授权后提交的地址。
 * 页面在本界面内打开，请求带上 App 的头信息。
 */
public class AliAuthWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("X-WLD-Headers", AlrorexApiFactory.getAlrorexHtmlHeaderMapStr());
        webView.loadUrl(getIntent().getStringExtra("url"), headerMap);
    }
}
