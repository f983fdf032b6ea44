package co.alrorex.comm.activity;

/**
 * Web page whose title is the one its caller gives (webTitle), whatever the page calls itself;
 * back goes back in the page's history first.
 */
public class FixedTitleWebViewActivity extends WebviewActivity {

	@Override
	public void setWebViewTitle(String title) {
		head_title.setText(webTitle);
	}

	@Override
	public void onBackPressed() {
		if (getAlrorexWebView().canGoBack())
			getAlrorexWebView().goBack();
		else
			super.onBackPressed();
	}
}
