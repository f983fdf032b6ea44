/*
 * Shows a web page in an in-app WebView, with its title, an optional cookie and optional extra
 * HTTP headers taken from the launching Intent. isAppPage compares a URL's scheme and host with
 * the app's configured servers. That check decides whether the JavaScript bridges stay installed,
 * whether the headers are sent, whether device parameters are pushed after load and whether a
 * clicked link is handed to an outside viewer. Pages send JSON commands through excuteJavaScript,
 * and dealWithPromotion parses and dispatches them to loan checks, sharing, dialing, home or
 * close. invokeJSMethods calls page functions in the other direction.
 */
package co.alrorex.comm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.presenter.CreditInfoUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.EnvBean;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.witget.ShareDialog;
import co.alrorex.comm.witget.util.StringUtil;
import co.alrorex.comm.witget.webview.IAlrorexWebview;
import co.alrorex.comm.witget.webview.WebParameters;
import co.alrorex.comm.witget.webview.WebViewFactory;
import co.alrorex.comm.witget.webview.AlrorexWebView;
import co.alrorex.creditcycle.widget.AlrorexBaseJSObject;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebviewActivity extends BaseActivity implements View.OnClickListener,
        IAlrorexWebview {

    public static final String TAG = "WebviewActivity";

    private AlrorexWebView mWebview;

    private RelativeLayout btn_back;
    protected TextView head_title;
    private TextView head_right_text;
    protected String webLink = null, webTitle = null;

    /**
     * Intent extra keys read by getIntentData. A caller sets WEBLINK and WEBTITLE, optionally
     * HasCookie with Cookies, and Headers_Key with a HashMap of header names to values.
     */
    public static final String WEBTITLE = "webTitle";
    public static final String WEBLINK = "webLink";

    private boolean hasCookie;
    private String cookies;

    public static final String HasCookie = "hasCookie";
    public static final String Cookies = "cookies";

    private final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    private ShareDialog shareDialog;

    /**
     * Extra HTTP headers from the Intent; null when the caller passed none, and sent only when
     * loading an app page.
     */
    private HashMap<String, String> headers;

    public static final String Headers_Key = "additionalHttpHeaders_Key";

    /** The app's own page of credit information that gotoNativePage opens. */
    private static final String PUBLIC_PAGE = "https://im1.app.example/common/public.html";

    /**
     * Created with the activity on the UI thread and handed to WebViewFactory when device
     * parameters are pushed.
     */
    private Handler handler = new Handler();

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public AlrorexWebView getAlrorexWebView() {
        return this.mWebview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);
        appApplication = (AppApplication) getApplication();
        mWebview = (AlrorexWebView) findViewById(R.id.common_webview);
        // The bridge is registered under "alrorex" before any load, and loadUrl removes it again
        // for pages outside the app's sites.
        mWebview.addJavascriptInterface(new WebViewObject(), "alrorex");
        mWebview.setWebViewListener(this);
        // Turns off form password saving in this WebView.
        mWebview.getSettings().setSavePassword(false);
        btn_back = (RelativeLayout) findViewById(R.id.head_back);
        btn_back.setOnClickListener(this);
        head_right_text = (TextView) findViewById(R.id.head_right_text);
        head_right_text.setOnClickListener(this);
        head_right_text.setVisibility(View.GONE);
        head_title = (TextView) this.findViewById(R.id.head_title);
        // Must run before loadUrl, which reads the link, the cookie settings and the headers that
        // this call fills in.
        getIntentData();
        loadUrl();
    }

    private void getIntentData() {
        Intent i = this.getIntent();
        // A missing title or link becomes an empty string, and an empty link makes loadUrl skip
        // loading altogether.
        webTitle = i.getStringExtra(WEBTITLE) == null ? "" : i
                .getStringExtra(WEBTITLE);
        webLink = i.getStringExtra(WEBLINK) == null ? "" : i
                .getStringExtra(WEBLINK);
        head_title.setText(webTitle);
        hasCookie = i.getBooleanExtra(HasCookie, false);
        // The cookie string is read only when HasCookie is true.
        if (hasCookie)
            cookies = i.getStringExtra(Cookies);
        // Null when the extra is absent, which makes loadUrl use the header-less load.
        headers = (HashMap<String, String>) i
                .getSerializableExtra(Headers_Key);
    }

    private void loadUrl() {
        if (StringUtil.isNotEmpty(webLink)) {
            // The cookie string is set on the environment's node host, or on the node_host string
            // resource when that host is empty. It is synced before the page loads, so the first
            // request can carry it.
            if (hasCookie && !TextUtils.isEmpty(cookies)) {
                CookieSyncManager.createInstance(WebviewActivity.this);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                EnvManager envManager = EnvManager.getInstance();
                EnvBean envBean = envManager.getEnvBean();
                if (!TextUtils.isEmpty(envBean.getNode_host()))
                    cookieManager.setCookie(envBean.getNode_host(), cookies);
                else
                    cookieManager.setCookie(getString(R.string.node_host),
                            cookies);
                CookieSyncManager.getInstance().sync();
            }
            Log.d(TAG, " webLink :" + webLink);
            // The interfaces "alrorex" and "android" are removed before the load, so a page of
            // another site never sees them.
            if (!isAppPage(webLink)) {
                // a page of another site gets neither the bridge nor the app's headers
                mWebview.removeJavascriptInterface("alrorex");
                mWebview.removeJavascriptInterface("android");
            }
            // Headers go only with app pages, so a foreign link opened here never receives them.
            if (headers != null && isAppPage(webLink))
                mWebview.loadUrl(webLink, headers);
            else
                mWebview.loadUrl(webLink);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.head_back:
            finish();
            break;
        case R.id.head_right_text:
            // The right header text is hidden in onCreate; if shown, a tap pushes the device
            // parameters into the page again.
            new WebViewFactory(mWebview).setParameterForDevice(handler);
            break;
        }
    }

    @Override
    public void onPageStart() {
        ((ViewFlipper) findViewById(R.id.webview_flipper))
                .setDisplayedChild(0);

    }

    @Override
    public void onProgressChange(int progress) {

    }

    @Override
    public void onPageFinish() {
        ((ViewFlipper) findViewById(R.id.webview_flipper))
                .setDisplayedChild(1);
        // Tests webLink, the link from the Intent, not the URL now shown, so every page finished
        // inside a screen opened on an app page gets the parameters.
        if (isAppPage(webLink))
            new WebViewFactory(mWebview).setParameterForDevice(handler);

    }

    @Override
    public void excuteJavaScript(final String parmeterStr) {
        // Parsing and dispatch run on the UI thread whatever thread delivered the command, since
        // they touch views and start activities.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebParameters detail = FastJsonTools.getObject(parmeterStr,
                        WebParameters.class);
                dealWithPromotion(detail);
            }
        });
    }

    /**
     * Set while a loan or loan_apply check is pending, and cleared in endToReceive, success and
     * error; while it is set, every command is dropped.
     */
    public boolean isProcessing;

    private void dealWithPromotion(final WebParameters detail) {

        // A command that fails to parse, or has no method, is ignored.
        if (isProcessing || detail == null || detail.getMethod() == null)
            return;
        // "loan": the server checks whether an application for the amount is allowed. On success,
        // the submit screen opens with the whole parameters object; on 406, this screen closes and
        // the personal home page opens with it; other errors only clear the flag.
        if ("loan".equals(detail.getMethod())) {
            isProcessing = true;
            AlrorexApi.checkApplicationAllowed(detail.getAmount(),
                    new JSONObjectProcessor(this) {

                        @Override
                        public void endToReceive() {
                            isProcessing = false;
                        }

                        @Override
                        public void success(JSONObject json) throws Exception {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(
                                    "EXTRA_PROMOTION_PRODUCT",
                                    detail);
                            AlrorexUtil.pushSubmitApplicationActivity(
                                    WebviewActivity.this, bundle);
                            isProcessing = false;
                        }

                        @Override
                        public void error(int state, JSONObject json)
                                throws Exception {
                            if (state == 406) {
                                finish();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(
                                        "EXTRA_PROMOTION_PRODUCT",
                                        detail);
                                AlrorexUtil.pushPersonalHomeActivity(
                                        WebviewActivity.this, bundle);
                            }
                            isProcessing = false;
                        }
                    });

        } else if ("loan_apply".equals(detail.getMethod())) {
            // Tenor, amount and product go into static AppApplication fields for later screens;
            // the bundle passed on stays empty except for PageIndex.
            AppApplication.tenor = detail.getTenor();
            AppApplication.amount = detail.getAmount();
            AppApplication.product_code = detail.getProduct();

            isProcessing = true;
            final Bundle bundle = new Bundle();
            JSONObjectProcessor jsonObjectProcessor = new JSONObjectProcessor(
                    this) {

                @Override
                public void endToReceive() {
                    isProcessing = false;
                }

                @Override
                public void success(JSONObject json) throws Exception {
                    // Students go straight to the submit screen. Others need the credit-info auth
                    // state: with an authed salary bill they go to submit, otherwise to the
                    // process screen at PageIndex 1. This screen finishes in both branches.
                    int identity = AlrorexUserManager.getInstance().getIdentity();
                    if (identity == AlrorexUserManager.IDENTITY_STUDENT) {
                        AlrorexUtil.pushSubmitApplicationActivity(
                                WebviewActivity.this, bundle);
                        finish();
                    } else {
                        AlrorexApi.getCreditInfoAuthState(
                                new JSONArrayProcessor(getContext()) {

                                    @Override
                                    public void success(JSONArray json)
                                            throws Exception {
                                        finish();
                                        if (CreditInfoUtils
                                                .isAuthedSalaryBill(json))
                                            AlrorexUtil
                                                    .pushSubmitApplicationActivity(
                                                            WebviewActivity.this,
                                                            bundle);
                                        else {
                                            bundle.putInt("PageIndex", 1);
                                            AlrorexUtil.pushProcessActivity(
                                                    WebviewActivity.this,
                                                    bundle);
                                        }
                                    }
                                }, true);
                    }
                    // Cleared before the nested credit-info request answers, so another command
                    // can start while that request is pending.
                    isProcessing = false;
                }

                @Override
                public void error(int state, JSONObject json) throws Exception {
                    // On 406 this screen closes and the process screen opens with the empty
                    // bundle; other errors only clear the flag.
                    if (state == 406) {
                        finish();
                        AlrorexUtil.pushProcessActivity(WebviewActivity.this,
                                bundle);
                    }
                    isProcessing = false;
                }
            };
            AlrorexApi.checkApplicationAllowed(detail.getAmount(),
                    jsonObjectProcessor);
        } else if ("share".equals(detail.getMethod())) {
            // The dialog gets the title, description, image URL and link from the page's command,
            // and the result of an SMS share comes back in onActivityResult.
            shareDialog = new ShareDialog(this, detail.getShareTitle(),
                    detail.getShareDesc(), detail.getShareImgUrl(),
                    detail.getShareLink());
            shareDialog.show();
        } else if ("phone_book".equals(detail.getMethod())) {
            // ACTION_DIAL only opens the dialer with the number filled in, taken as given into the
            // tel: URI; nothing is dialed.
            Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + detail.getMobile()));
            startActivity(intentPhone);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if ("home".equals(detail.getMethod())) {
            HomeActivity.launch(this, false);
        } else if ("close".equals(detail.getMethod())) {
            // Tells the caller the page asked to close, with RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Exposed under "alrorex". getAppHeader sends the API's header map string back into the page
     * through setJSHeader, and gotoNativePage opens a new instance of this activity on the public
     * page.
     */
    class WebViewObject extends AlrorexBaseJSObject {
        @Override
        @JavascriptInterface
        public void getAppHeader() {
            setJSHeader(AlrorexApiFactory.getAlrorexHtmlHeaderMapStr());
        }

        @Override
        @JavascriptInterface
        public void gotoNativePage(String type) {
            Intent intent = new Intent(WebviewActivity.this,
                    WebviewActivity.class);
            // The type is URI-encoded into the path parameter, so "a b" becomes path=a%20b.
            // PUBLIC_PAGE counts as an app page, so the new screen keeps its bridge, but it gets
            // no Headers_Key extra and loads without extra headers.
            intent.putExtra(WebviewActivity.WEBLINK,
                    PUBLIC_PAGE + "?path=" + Uri.encode(type));
            intent.putExtra(WebviewActivity.WEBTITLE,
                    "信用信息");
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Other results are passed on to the SSO handler of the share service
        if (requestCode == ShareDialog.REQUEST_SMS) {
            if (resultCode == 0) {
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                    requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void setWebViewTitle(String title) {
    }

    @Override
    public void setWebViewSetting(WebSettings webSetting) {
    }

    @Override
    public void onPageError() {
    }

    @Override
    public boolean shouldOverrideUrlLoad(WebView view, String url) {
        // A URL in which the pattern is followed by at least one character splits into two or more
        // parts, closes the screen and cancels the load. One ending exactly with the pattern
        // yields one part, because split drops trailing empty strings.
        String[] urls = url.split("alipay\\?ret=");
        if (urls.length > 1) {
            finish();
            return true;
        }
        // the app's pages keep the bridge: a link to another site opens outside them
        if (isAppPage(webLink) && !isAppPage(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        return false;
    }

    /**
     * Whether the link is a page of the app's own sites (the scheme and host of one of its
     * servers, of the H5 host of its product pages or of its public page).
     */
    private boolean isAppPage(String url) {
        EnvManager envManager = EnvManager.getInstance();
        EnvBean envBean = envManager.getEnvBean();
        Uri page = Uri.parse(url);
        for (String site : new String[] { envBean.getRock2Server(), envBean.getNode_host(),
                envBean.getH5Server(), envBean.getAlrorexV4Server(), PUBLIC_PAGE,
                getString(envManager.isRelease() ? R.string.tbHomePageH5Host_Production
                        : R.string.tbHomePageH5Host_Test) }) {
            Uri server = Uri.parse(site == null ? "" : site);
            if (server.getAuthority() != null
                    && server.getAuthority().equalsIgnoreCase(page.getAuthority())
                    && server.getScheme().equalsIgnoreCase(page.getScheme()))
                return true;
        }
        return false;
    }

    /**
     * Calls a JavaScript function of the loaded page, with an optional string argument
     * 
     * @param method
     * @param params
     */
    public void invokeJSMethods(final String method, final String params) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null or empty params call the function with no argument. Otherwise backslashes
                // and single quotes are escaped, so it's becomes 'it\'s'; the method name is
                // inserted as given.
                if (params != null && !params.isEmpty()) {
                    // escape so the argument stays inside the single-quoted literal
                    String escaped = params.replace("\\", "\\\\").replace("'", "\\'");
                    mWebview.loadUrl("javascript:" + method + "('" + escaped
                            + "')");
                } else
                    mWebview.loadUrl("javascript:" + method + "()");
            }
        });

    }

    /**
     * Hands the header string to the page's setJSHeader function.
     */
    public void setJSHeader(String headerStr) {
        invokeJSMethods("setJSHeader", headerStr);
    }

    @Override
    public void onBackPressed() {
        // Drops the cached AdditionalProduct_key entry; only the system back path runs this, since
        // the header back button calls finish directly.
        appApplication.cache.remove("AdditionalProduct_key");
        super.onBackPressed();
    }
}
