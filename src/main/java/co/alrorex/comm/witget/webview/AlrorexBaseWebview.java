/*
 * Abstract WebView base that configures JavaScript, storage, rendering and a custom user agent,
 * then forwards page lifecycle events to abstract hooks that subclasses implement. Every
 * constructor runs initListener before initSetting, so the inner WebViewClient and WebChromeClient
 * are installed before the settings and the android JavaScript bridge are applied. Page scripts
 * call android.execute(js) to reach excuteJavaScript. A separate insertion-ordered map keeps
 * URL-to-title pairs as a simple history stack through addUrlMaps, removeLastMaps and getMaps.
 */
package co.alrorex.comm.witget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.reconstruction.config.EnvManager;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

@SuppressLint("ClickableViewAccessibility")
public abstract class AlrorexBaseWebview extends WebView {

    public static final int mThreshold = 30;
    /**
     * Initialized as a field, which runs after the WebView super constructor but before any
     * constructor body, so initSetting and subclasses can use it directly.
     */
    public WebSettings webSettings = getSettings();
    // 按加入顺序保存URL与标题
    private Map<String,String> map = new LinkedHashMap<>();

    public AlrorexBaseWebview(Context context) {
        super(context);
        initListener();
        initSetting();
    }
    //设置 maps中不存相同的键值对，如果相同就退出
    public void addUrlMaps(String key,String title) {
        // A URL already present keeps its first title and position; visiting it again does not
        // move it to the end.
        if(!map.containsKey(key)){
            map.put(key,title);
        }
    }
    //移除最后的URL键值对
    public void removeLastMaps(){
        if(map != null && map.size() != 0){
            // Copies the keys into a list to reach the last inserted one, because LinkedHashMap
            // gives no direct access to its last key. Example: after adding A, B and C, this
            // removes C. An empty map is left unchanged.
            Set<String> set = map.keySet();
            LinkedList<String> list = new LinkedList<String>();
            for (String key : set) {
                list.add(key);
            }
            String lastpath = list.getLast();
            map.remove(lastpath);
        }
    }
    /**
     * Returns the live map rather than a copy, so callers' changes alter this view's history.
     */
    public Map<String,String> getMaps(){
        return map;
    }
    public AlrorexBaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
        initSetting();
    }

    public AlrorexBaseWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListener();
        initSetting();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private void initListener() {
        // Both listeners return false, so long presses and touches still reach WebView's default
        // handling.
        setOnLongClickListener(new LongClickListener());
        setOnTouchListener(new TouchListener());
        setWebViewClient(new WebClient());
        setWebChromeClient(new ChromeClient());
    }

    @SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
    private void initSetting() {
        webSettings.setJavaScriptEnabled(true);// 启用JS脚本
        webSettings.setUseWideViewPort(true); // 适配分辨率
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // App cache files go under the application's cache directory.
        webSettings.setAppCachePath(AppApplication.getAppContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setSavePassword(false);
        // Appends the app version name between /alrorex- and -android to the platform's default
        // user agent.
        String userAgent = webSettings.getUserAgentString() + "/alrorex-" + EnvManager.getInstance().getAppVersionName() + "-android";
        webSettings.setUserAgentString(userAgent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 判断版本>=4.4,分别采用加载的方式
            webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        } else {
            // On older versions this flag is switched back on by WebClient.onPageFinished.
            webSettings.setLoadsImagesAutomatically(false);// 页面加载完成后再加载图片
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);// 使用软件渲染
        }
        setHorizontalScrollBarEnabled(false); // 水平不显示滚动条
        setVerticalScrollBarEnabled(false); // 垂直不显示滚动条
        // Exposes an object named android to page JavaScript; its single execute method hands the
        // string to the subclass's excuteJavaScript. The @JavascriptInterface annotation is
        // required for pages to call the method on API 17 and above.
        addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void execute(String js){
                excuteJavaScript(js);
            }
        }, "android");

        new WebViewFactory(this).setPageCacheCapacity(webSettings);
    }

    /**
     * Not called from this class; subclasses apply extra settings when their owner invokes it.
     */
    public abstract void setWebViewSetting();

    /**
     * Called from WebClient.shouldOverrideUrlLoading; returning true stops the WebView from
     * loading the URL itself.
     */
    public abstract boolean shouldOverrideUrlLoad(WebView view,String url);

    /**
     * Receives strings from the JavaScript bridge, whose calls arrive off the UI thread, and from
     * onJsAlert.
     */
    public abstract void excuteJavaScript(String jsCode);

    public abstract void setWebViewTitle(String title);


    public abstract void onPageStart();

    /**
     * newProgress is the 0–100 value reported by WebChromeClient.
     */
    public abstract void onProgressChange(int newProgress);

    public abstract void onPageError();

    public abstract void onPageFinish();

    class TouchListener implements OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    class LongClickListener implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageStart();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns on the image loading that initSetting left off below API 19, before the
            // subclass is notified.
            if (!webSettings.getLoadsImagesAutomatically()) { // 页面加载完成后再开启图片加载
                webSettings.setLoadsImagesAutomatically(true);
            }
            onPageFinish();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The subclass hook runs before the default error handling.
            onPageError();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrlLoad(view,url);
        }
    }

    class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            onProgressChange(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles go only to setWebViewTitle; they are not stored in the URL map here.
            setWebViewTitle(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            excuteJavaScript(result.toString());
            return super.onJsAlert(view, url, message, result);
        }
    }

}
