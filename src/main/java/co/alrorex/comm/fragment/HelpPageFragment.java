/*
 * Shows a FAQ page in a WebView. The student FAQ is picked when the user's identity is
 * IDENTITY_STUDENT, and the work-class FAQ otherwise. When the promotion request succeeds, a
 * URL-encoded help notice from it is appended to that URL. The fragment registers as the host
 * HomeActivity's back-press listener and as the WebView's listener. Page titles reported by the
 * WebView fill a URL-to-title map, which decides whether the header back button is shown and is
 * trimmed on back presses. The loaded flag tracks page errors so that refreshView either reloads
 * the home URL or asks the current page to refresh itself through JavaScript.
 */
package co.alrorex.comm.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.HomeActivity;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.witget.webview.IAlrorexWebview;
import co.alrorex.comm.witget.webview.AlrorexWebView;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpPageFragment extends BasePageFragment implements View.OnClickListener, IAlrorexWebview, HomeActivity.OnBackpressedListener{
	private AlrorexWebView webView;
	private View head_center_back;
	TextView head_center_title;
	/**
	 * Assigned in both promotion callbacks: the plain FAQ URL on error, the FAQ URL plus the
	 * encoded notice on success.
	 */
	private String homeUrl;
	/**
	 * Starts true, is set true by onPageStart and false by onPageError.
	 */
	private boolean loaded = true;

	public AlrorexWebView getWebView(){
	    return webView;
    }
	
	@Override
	protected void refreshView() {
	    // After a page error, reload the whole home URL; otherwise call the loaded page's own
	    // invokePageJS function.
	    if(!loaded){
	        webView.loadUrl(homeUrl);
        }else {
	        webView.loadUrl("javascript:invokePageJS()");
        }
	}
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		// The cast requires the host to be HomeActivity; registering routes the activity's back
		// presses to this fragment.
		HomeActivity context = (HomeActivity) getActivity();
		context.setOnBackpressed(this);
		super.onCreate(savedInstanceState);
	 }
	@SuppressLint({ "InflateParams", "SetJavaScriptEnabled" }) @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View view = initView(inflater);
		// The WebView loads nothing until the promotion request answers, because both callbacks
		// call loadUrl themselves.
		loadUrl();
		return view;
	}
	
	private View initView(LayoutInflater inflater){
		View view = inflater.inflate(R.layout.activity_help_fragment, null);
		head_center_title = (TextView) view.findViewById(R.id.head_center_title);
		head_center_title.setText(R.string.help);
		head_center_back = view.findViewById(R.id.head_center_back);
		head_center_back.setOnClickListener(this);
		webView = (AlrorexWebView) view.findViewById(R.id.webview);
		webView.setWebViewListener(this);
		return view;
	}
	
	private void loadUrl(){
		// IDENTITY_STUDENT gets the student FAQ, everything else the work class FAQ
		final String url = AlrorexUserManager.getInstance().getIdentity() == AlrorexUserManager.IDENTITY_STUDENT ?
				getString(R.string.faq_student) : getString(R.string.faq_work_class);
		// A failed request loads the bare FAQ URL, without the help notice.
		AlrorexApi.getPromotionInfo(new JSONArrayProcessor(getActivity()) {
			@Override
			public void error(int state, JSONObject json) throws Exception {
				homeUrl = url;
				webView.loadUrl(homeUrl);
			}
			@Override
			public void success(JSONArray json) throws Exception {
				// Empty text encodes to an empty string, so with no help_notice entry, or no text
				// in it, the bare FAQ URL is loaded.
				String text = "";
				for (int index = 0; index < json.length(); index++) {
					// Only the first entry whose resource is help_notice counts, and of its values
					// only the first Promotion; the loop stops at that entry even when its list is
					// empty.
					if("help_notice".equals(json.getJSONObject(index).getString("resource"))){
						List<Promotion>notifylist = FastJsonTools.getObjectList(json.getJSONObject(index).getJSONArray("values").toString(), Promotion.class);
						if(notifylist != null && !notifylist.isEmpty()){
							Promotion notice = notifylist.get(0);
							if(notice.getText() != null){
								text = notice.getText();
							}
						}
						break;
					}
				}
			    // URLEncoder turns spaces into plus signs, so a notice "a b" loads url followed by
			    // "a+b".
			    homeUrl = url + URLEncoder.encode(text, "UTF-8");
				webView.loadUrl(homeUrl);
			}
		});

		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_center_back:
			// The header button only steps the WebView back, while onKeyDown also drops the last
			// map entry.
			webView.goBack();
			break;
		}
	}
	
	@Override
	public void setWebViewSetting(WebSettings webSetting) {
	}
	
	@Override
	public void onPageStart() {
	    loaded = true;
	}
	
	@Override
	public void onProgressChange(int progress) {
	}
	
	@Override
	public void onPageFinish() {
		// The back button is hidden on the origin page so it cannot step back past the home URL.
		if (isOriginPage()) {
			head_center_back.setVisibility(View.INVISIBLE);
		} else {
			head_center_back.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean shouldOverrideUrlLoad(WebView view, String url) {
		boolean ret = true;
		// tel links open the dialer and mqq links go to whatever activity handles the URI (with
		// none to take it, nothing opens).
		// Returning true keeps the WebView from loading them, and any other URL returns false so
		// the WebView loads it.
		if (url.startsWith("tel")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			startActivity(intent);
	
		} else if (url.startsWith("mqq")) {
			Intent intent = new Intent();
			intent.setData(Uri.parse(url));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			ret = false;
		}
		return ret;
	}
	
	@Override
	public void excuteJavaScript(String content) {
	}
	
	@Override
	public void setWebViewTitle(String title) {
		// Each reported title stores the current URL under it, and that growing map is what
		// isOriginPage counts.
		webView.addUrlMaps(webView.getUrl(), title);
	}
	
	public boolean isOriginPage() {
		// The map test runs first, so homeUrl is compared only when the map does not hold exactly
		// one entry.
		return webView.getMaps().size() == 1|| homeUrl.equals(webView.getOriginalUrl());
	}
	
	@Override
	public void onKeyDown() {
		// Going back and removing the last URL-title entry together keeps the map in step with the
		// back navigation that isOriginPage reads.
		webView.goBack();
		webView.removeLastMaps();
	}

    @Override
    public void onPageError() {
        // Makes the next refreshView reload homeUrl instead of calling invokePageJS, until a new
        // page start sets the flag again.
        loaded = false;
    }
}
