/*
 * Hosts a web page in AlrorexWebView and lets its script, through the object exposed as alrorex,
 * open native authorization screens or an auth web flow, or close the screen. The page URL comes
 * from the url extra set by either launcher and is loaded with an X-WLD-Headers header. Page start
 * and finish callbacks flip the ViewFlipper between its first and second child.
 */
package co.alrorex.creditcycle.activiy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.AliAuthWebActivity;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.activity.WebviewActivity;
import co.alrorex.comm.presenter.CreditInfoUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.witget.webview.IAlrorexWebview;
import co.alrorex.comm.witget.webview.AlrorexWebView;
import co.alrorex.creditcycle.widget.AlrorexBaseJSObject;

import java.util.HashMap;
import java.util.Map;

public class QuotaActivity extends BaseActivity implements IAlrorexWebview {

	private AlrorexWebView alrorexWebView;

	/**
	 * The url extra is put only when non-null and non-empty.
	 */
	public static void launch(Context context, String url) {
		Intent intent = new Intent(context, QuotaActivity.class);
		if (url != null && !url.isEmpty()) {
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	/**
	 * Builds the same intent as launch, with no extra flags.
	 */
	public static void launchNewInstance(Context context, String url) {
		Intent intent = new Intent(context, QuotaActivity.class);
		if (url != null && !url.isEmpty()) {
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	@SuppressLint("AddJavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_v4);

		alrorexWebView = (AlrorexWebView) findViewById(R.id.common_webview);
		alrorexWebView.setWebViewListener(this);
		// Script calls on window.alrorex reach QuotaJSObject; the SuppressLint above silences the
		// lint warning for this call.
		alrorexWebView.addJavascriptInterface(new QuotaJSObject(), "alrorex");

		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("X-WLD-Headers",
				AlrorexApiFactory.getAlrorexHtmlHeaderMapStr());
		alrorexWebView.loadUrl(getIntent().getStringExtra("url"),
				headerMap);

		// Returning true consumes every long press, so the WebView's default long-press handling,
		// such as text selection, does not run.
		alrorexWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
	}

	/**
	 * Its JavascriptInterface methods are called from the page's script on a WebView background
	 * thread, not the main thread.
	 */
	class QuotaJSObject extends AlrorexBaseJSObject {

		@Override
		@JavascriptInterface
		public void goAuthTypeUrlParam(String authType, String url,
				String submitUrl) {
			// Only taobaoAuth is handled, opening AliAuthWebActivity with the auth and submit
			// URLs; any other type is ignored.
			if (authType.equalsIgnoreCase("taobaoAuth")) {
				Intent intent = new Intent(QuotaActivity.this,
						AliAuthWebActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("authType", "taobaoAuth");
				intent.putExtra("submitUrl", submitUrl);
				startActivity(intent);
			}
		}

		@Override
		@JavascriptInterface
		public void gotoNativePage(String name) {
			// Listed names become an Activity class in this package by appending Activity, e.g.
			// IdentityAuth becomes co.alrorex.creditcycle.activiy.IdentityAuthActivity; the list
			// check ignores case but the class lookup does not, so a differently cased name ends
			// in the caught ClassNotFoundException.
			if (hasNativePage(name)) {
				try {
					String className = getClass().getPackage().getName()+ "."+ name+ "Activity";
					Class<?> toActivityClass = Class.forName(className);
					if (toActivityClass != null) {
						startActivity(new Intent(QuotaActivity.this,toActivityClass));
					}
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					Log.wtf(getClass().getSimpleName(),"ClassNotFoundException:" + name);
				}

			} else if(name.equalsIgnoreCase("CreditAuth")) {
				Intent intent = new Intent(QuotaActivity.this,WebviewActivity.class);
				intent.putExtra("webLink",EnvManager.getInstance().getEnvBean().getNode_host()+ "/wld/credit");
				intent.putExtra("webTitle", "信用信息");
				startActivity(intent);
			} else if (name.equalsIgnoreCase("MobileAuth")) {
				// > h5 跳转本地认证页面功能（运营商认证功能）
				CreditInfoUtils.gotoISPAuth(QuotaActivity.this);
			} else if (name.equalsIgnoreCase("ZhimaAuth")) {
				Helper.showToast(QuotaActivity.this, "暂未开放，尽请期待！");
			}
		}

		@JavascriptInterface
		public void apply(){

		}

		@Override
		@JavascriptInterface
		public void close() {
			QuotaActivity.this.finish();
		}
	}

	/**
	 * Case-insensitive linear scan of the four names that map to native activities.
	 */
	boolean hasNativePage(String name) {
		String[] nativePages = new String[] { "IdentityAuth", "ContactAuth","WorkAuth", "SalaryAuth" };
		boolean has = false;
		for (String nativePage : nativePages) {
			if (nativePage.equalsIgnoreCase(name)) {
				has = true;
				break;
			}
		}
		return has;
	}

	@Override
	protected void onStart() {
		super.onStart();
		alrorexWebView.excuteJavaScript("");
	}

	@Override
	public void setWebViewSetting(WebSettings webSetting) {

	}

	/**
	 * Shows the flipper's first child while a page loads; onPageFinish switches to the second.
	 */
	@Override
	public void onPageStart() {
		((ViewFlipper) findViewById(R.id.webview_flipper)).setDisplayedChild(0);

	}

	@Override
	public void onProgressChange(int newProgress) {

	}

	@Override
	public void onPageFinish() {
		((ViewFlipper) findViewById(R.id.webview_flipper)).setDisplayedChild(1);

	}

	@Override
	public void onPageError() {

	}

	@Override
	public boolean shouldOverrideUrlLoad(WebView view, String url) {
		return false;

	}

	@Override
	public void setWebViewTitle(String title) {

	}

	@Override
	public void excuteJavaScript(String javascript) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the result to CreditInfoUtils.zmxyCallBack before the base class sees it.
		CreditInfoUtils.zmxyCallBack(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
