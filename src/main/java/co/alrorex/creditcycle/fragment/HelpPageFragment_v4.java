/*
 * Shows the help FAQ as a web page inside the home activity. loadUrl picks the student or work FAQ
 * address, asks the promotion API for a "help_notice" text and loads the address with that text
 * URL-encoded on the end, keeping the result in homeUrl. Webview callbacks then drive the
 * fragment: page start and page error toggle loaded, which refreshView reads, and title and finish
 * events keep a url-to-title map that decides whether the header back button shows. Back presses
 * from the host activity and the header button both step back in the webview.
 */
package co.alrorex.creditcycle.fragment;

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
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.fragment.BasePageFragment;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.witget.webview.IAlrorexWebview;
import co.alrorex.comm.witget.webview.AlrorexWebView;
import co.alrorex.creditcycle.activiy.HomeCreditCycleActivity;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpPageFragment_v4 extends BasePageFragment implements View.OnClickListener ,IAlrorexWebview,HomeCreditCycleActivity.OnBackpressedListener {

    private AlrorexWebView webView;
    private View head_center_back;
    TextView head_center_title;
    private String homeUrl;
    /**
     * Starts true and is set false only by onPageError; the next onPageStart sets it back.
     * Example: a failed load leaves it false, so the next refreshView reloads homeUrl instead of
     * calling the page script.
     */
    private boolean loaded = true;

    public AlrorexWebView getWebView() {
        return webView;
    }

    @Override
    protected void refreshView() {
        if (!loaded) {
            webView.loadUrl(homeUrl);
        }else {
            webView.loadUrl("javascript:invokePageJS()");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast needs the fragment to be hosted by HomeCreditCycleActivity; any other host
        // throws ClassCastException here.
        HomeCreditCycleActivity host = (HomeCreditCycleActivity)getActivity();
        host.setOnBackpressed(this);
        super.onCreate(savedInstanceState);
    }

    @SuppressLint({"InflateParams", "SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = initView(inflater);
        // Loading starts only after initView has set webView, which both API callbacks use.
        loadUrl();
        return view;
    }

    private View initView(LayoutInflater inflater){
        View view = inflater
                .inflate(R.layout.activity_help_fragment, null);

        head_center_title = (TextView) view.findViewById(R.id.head_center_title);
        head_center_title.setText(R.string.help);
        head_center_back = view.findViewById(R.id.head_center_back);
        head_center_back.setOnClickListener(this);

        webView = (AlrorexWebView) view.findViewById(R.id.webview);
        webView.setWebViewListener(this);
        return  view;
    }

    private void loadUrl(){
        // IDENTITY_STUDENT selects faq_student. Any other value selects faq_work_class.
        final String url =  AlrorexUserManager.getInstance().getIdentity() == AlrorexUserManager.IDENTITY_STUDENT ?   getString(R.string.faq_student) : getString(R.string.faq_work_class);
        // On success the page is loaded with the notice; on error it is loaded without one.
        AlrorexApi.getPromotionInfo(new JSONArrayProcessor(getActivity()) {
            @Override
            public void success(JSONArray jsonArray) throws Exception {
                String text = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Only the first entry whose resource is help_notice is read, and only the
                    // first Promotion's text from its values; an entry without a "resource" key
                    // makes getString throw.
                    if (("help_notice").equals(jsonArray.getJSONObject(i).getString("resource"))) {
                        List<Promotion> notifylist = FastJsonTools.getObjectList(jsonArray
                                .getJSONObject(i).getJSONArray("values").toString(),
                                Promotion.class);
                        if (notifylist != null && !notifylist.isEmpty()) {
                            Promotion p = notifylist.get(0);
                            if (p.getText() != null) {
                                text = p.getText();
                            }
                        }
                        break;
                    }
                }
                // The encoded notice is appended with no separator. Example: text "a b" adds
                // "a+b"; when no notice is found text stays "", so homeUrl equals url.
                homeUrl = url + URLEncoder.encode(text,"UTF-8");
                webView.loadUrl(homeUrl);
            }

            @Override
            public void error(int errorCode, JSONObject json) throws Exception {
                homeUrl = url;
                webView.loadUrl(homeUrl);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.head_center_back:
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
        if (isOriginPage()) {
            head_center_back.setVisibility(View.INVISIBLE);
        }else {
            head_center_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoad(WebView view, String url) {
        boolean flagToOpenOtherPage = true;
        // Returning true keeps tel and mqq links out of the webview and hands them to other apps
        // (an mqq link with no app to take it does nothing). Every other URL loads in place.
        if (url.startsWith("tel")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url));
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
            flagToOpenOtherPage = false;
        }
        return flagToOpenOtherPage;
    }

    @Override
    public void excuteJavaScript(String javascript) {


    }

    @Override
    public void setWebViewTitle(String title) {
        // Records the current url with its title; isOriginPage counts these entries.
        webView.addUrlMaps(webView.getUrl(),title);
    }

    public boolean isOriginPage(){
        // True when the map holds exactly one page or the webview's original url is homeUrl.
        // homeUrl is set only in the API callbacks, so this needs one of them to have run.
        return webView.getMaps().size() == 1 || homeUrl.equals(webView.getOriginalUrl());
    }

    @Override
    public void onKeyDown() {
        webView.goBack();
        // Dropping the last map entry after going back shrinks the map that isOriginPage checks.
        webView.removeLastMaps();
    }

    @Override
    public void onPageError() {
        loaded = false;
    }
}
