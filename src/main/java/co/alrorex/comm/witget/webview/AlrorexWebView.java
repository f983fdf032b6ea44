/*
 * Concrete web view that hands each page callback to an optional IAlrorexWebview listener and does
 * nothing when none is set. It opens the dialer itself for tel: links and leaves other URL
 * decisions to the listener.
 */
package co.alrorex.comm.witget.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AlrorexWebView extends AlrorexBaseWebview{

	private IAlrorexWebview webViewListener;
	
	/**
	 * Can be set after construction; events fired before then are dropped.
	 */
	public void setWebViewListener(IAlrorexWebview listener){
		webViewListener = listener;
	}

	public AlrorexWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlrorexWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlrorexWebView(Context context) {
		super(context);
	}
	
	@Override
	public void onPageError() {
		if(webViewListener != null){
			webViewListener.onPageError();
		}
	}

	@Override
	public void onPageStart() {
		if(webViewListener != null){
			webViewListener.onPageStart();
		}
	}

	@Override
	public void onProgressChange(int newProgress) {
		if(webViewListener != null){
			webViewListener.onProgressChange(newProgress);
		}
	}

	@Override
	public void onPageFinish() {
		if(webViewListener != null){
			webViewListener.onPageFinish();
		}
	}

	@Override
	public void excuteJavaScript(String jsCode) {
		if(webViewListener != null){
			webViewListener.excuteJavaScript(jsCode);
		}
	}

	@Override
	public void setWebViewSetting() {
		// Enables zoom and the app cache, but only when the owner calls setWebViewSetting.
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAppCacheEnabled(true);
	}

	@Override
	public boolean shouldOverrideUrlLoad(WebView view, String url) {
		if(webViewListener != null){
			// tel: links are handled only while a listener is set; without one the method returns
			// false and the WebView loads the URL itself.
			if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
				// Dashes are stripped from the number, so tel:010-1234-5678 dials 01012345678.
				String mobile = url.substring("tel:".length()).replaceAll("-","");
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
				getContext().startActivity(intent);
				return true;
			}else{
				return webViewListener.shouldOverrideUrlLoad(view,url);
			}
        }
        return false;	}

	@Override
	public void setWebViewTitle(String title) {
		if(webViewListener != null){
			webViewListener.setWebViewTitle(title);
		}
	}
}
