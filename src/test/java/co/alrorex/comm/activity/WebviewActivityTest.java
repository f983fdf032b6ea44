/*
 * Drives the web page screen against a stub backend and checks where each page command leads. Each
 * test calls open, which starts the stub for one mobile and loads the screen on the stub's
 * promotion page. The test then feeds a JSON command to excuteJavaScript, or calls the registered
 * bridge and WebViewClient directly. It reads the outcome through Robolectric shadows: the next
 * started intent, the result code or the latest dialog. The server field is shared between open
 * and tearDown, so each test here calls open before anything else.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.witget.ShareDialog;
import co.alrorex.creditcycle.widget.AlrorexJSExport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebviewActivityTest {

	/**
	 * Assigned only by open and stopped unconditionally in tearDown, so every test must start its
	 * screen through open.
	 */
	private BackendServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Merges extras after WEBLINK and WEBTITLE are set, so an extras bundle holding either key
	 * replaces the promotion link or title. setup() runs the activity through create, start and
	 * resume before it is returned.
	 */
	private <T extends WebviewActivity> T open(Class<T> type, String mobile, Bundle extras) throws Exception {
		server = WebTests.start(mobile);
		Intent intent = new Intent().putExtra(WebviewActivity.WEBLINK, server.url() + "/promotion").putExtra(WebviewActivity.WEBTITLE, "活动");
		if (extras != null)
			intent.putExtras(extras);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Gives the class name for an explicit intent, the action for an implicit one, and null when
	 * nothing was started. getNextStartedActivity removes the intent it returns, so a second call
	 * sees the next one.
	 */
	private static String started(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
	}

	@Test
	public void loanApplyOfAStudentGoesToSubmit() throws Exception {
		WebviewActivity screen = open(WebviewActivity.class, "13900000903", null);
		// The identity is set after the screen is up but before the command; with role type 1,
		// loan_apply is expected to end on the submit screen.
		AlrorexUserManager.getInstance().setIdentity(new org.json.JSONObject("{\"roleType\":1}"));
		screen.excuteJavaScript("{\"method\":\"loan_apply\",\"amount\":\"3000\",\"tenor\":\"3M\",\"product\":\"WLD-Installment\"}");
		// The apply goes through the stub asynchronously, so the test polls for the screen
		// finishing instead of checking at once.
		WebTests.await(() -> screen.isFinishing());
		assertEquals(NSSubmitApplicationActivity.class.getName(), started(screen));
	}

	@Test
	public void loanApplyRefusedWith406GoesToTheProcess() throws Exception {
		WebviewActivity screen = open(WebviewActivity.class, "13900000902", null);
		AlrorexUserManager.getInstance().setIdentity(new org.json.JSONObject("{\"roleType\":2}"));
		screen.excuteJavaScript("{\"method\":\"loan_apply\",\"amount\":\"3000\",\"tenor\":\"3M\"}");
		// peekNextStartedActivity leaves the intent in place, so started can still read it below.
		WebTests.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertTrue(screen.isFinishing());
		// the first step this user has not done: no contacts yet
		assertEquals(ApplyContactActivity.class.getName(), started(screen));
	}

	@Test
	public void closeSetsResultOk() throws Exception {
		WebviewActivity screen = open(WebviewActivity.class, "13900000903", null);
		screen.excuteJavaScript("{\"method\":\"close\"}");
		// close is expected to take effect synchronously, so no await is needed before checking
		// the result code.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void shareSendsTheLinkBySms() throws Exception {
		WebviewActivity screen = open(WebviewActivity.class, "13900000903", null);
		screen.excuteJavaScript("{\"method\":\"share\",\"shareTitle\":\"借钱\",\"shareDesc\":\"快\",\"shareLink\":\"http://s.example/1\"}");
		// The share command shows its dialog directly, so the latest dialog is the ShareDialog.
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_share_sms).performClick();
		// The SMS intent is started for a result; its data is "smsto:" with no number, and the
		// shared link travels in the sms_body extra.
		Intent sms = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("http://s.example/1"));
	}

	@Test
	public void phoneBookDialsTheNumber() throws Exception {
		WebviewActivity screen = open(WebviewActivity.class, "13900000903", null);
		screen.excuteJavaScript("{\"method\":\"phone_book\",\"mobile\":\"4008001234\"}");
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
	}

	@Test
	public void onlyTheAppsOwnPagesGetTheBridgeAndHeaders() throws Exception {
		WebviewActivity screen = open(WebviewActivity.class, "13900000903", null);
		WebView web = screen.getAlrorexWebView();
		WebViewClient client = shadowOf(web).getWebViewClient();
		((AlrorexJSExport) shadowOf(web).getJavascriptInterface("alrorex")).gotoNativePage("salary bill");
		assertEquals("https://im1.app.example/common/public.html?path=salary%20bill",
				shadowOf(screen).getNextStartedActivity().getStringExtra(WebviewActivity.WEBLINK));
		// A tel: link is intercepted and becomes a dial intent with its dashes removed:
		// "tel:400-800-1234" gives "tel:4008001234".
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:400-800-1234"));
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:4008001234", dial.getAction() + " " + dial.getDataString());
		// A link on the stub's own host is not intercepted (false), so the WebView loads it
		// itself. A foreign host is intercepted and handed out as ACTION_VIEW.
		assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/help"));
		assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/news"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("X-XYD-Headers", "{}");
		// This second screen is built without open and goes straight to a foreign page while
		// carrying a headers extra. The asserts expect the page to load, with neither bridge
		// registered and no extra headers sent.
		Intent other = new Intent().putExtra(WebviewActivity.WEBLINK, "https://other.example/news").putExtra(WebviewActivity.Headers_Key, headers);
		WebView page = Robolectric.buildActivity(WebviewActivity.class, other).setup().get().getAlrorexWebView();
		assertEquals("https://other.example/news", shadowOf(page).getLastLoadedUrl());
		assertEquals(null, shadowOf(page).getJavascriptInterface("alrorex"));
		assertEquals(null, shadowOf(page).getJavascriptInterface("android"));
		assertEquals(null, shadowOf(page).getLastAdditionalHttpHeaders());
	}

	@Test
	public void homeOpensTheHome() throws Exception {
		WebviewActivity screen = open(WebviewActivity.class, "13900000903", null);
		screen.excuteJavaScript("{\"method\":\"home\"}");
		assertEquals(HomeActivity.class.getName(), started(screen));
	}

	@Test
	public void aResentOtpLeavesOneDialogShowing() throws Exception {
		Bundle extras = new Bundle();
		// The stub is only constructed here, not started, to read its seed loan application, which
		// is turned into a LoanApplication and passed as the screen's PARAMS.
		extras.putSerializable(BaseActivity.PARAMS, JSON.parseArray(new BackendServer().user("13900000902")
				.getJSONArray("loanApplications").toJSONString(), LoanApplication.class).get(0));
		XydWebviewActivity screen = open(XydWebviewActivity.class, "13900000902", extras);
		screen.excuteJavaScript("{\"method\":\"send_otp\"}");
		screen.excuteJavaScript("{\"method\":\"send_otp\"}");
		// Two send_otp commands in a row must leave exactly one dialog showing.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
		// Waits for the stub to store the code so the request finishes before tearDown stops the
		// server.
		WebTests.await(() -> server.user("13900000902").getJSONArray("loanApplications").getJSONObject(0).getString("otp") != null);
	}

	@Test
	public void xydOtpIsSentAndConfirmedThenThePageReopensOnItsCurrentLink() throws Exception {
		String mobile = "13900000902";
		BackendServer seed = new BackendServer();
		LoanApplication application = JSON.parseArray(
				seed.user(mobile).getJSONArray("loanApplications").toJSONString(), LoanApplication.class).get(0);
		Bundle extras = new Bundle();
		extras.putSerializable(BaseActivity.PARAMS, application);
		XydWebviewActivity screen = open(XydWebviewActivity.class, mobile, extras);
		// Held as one object and polled by the awaits below while the stub updates it.
		final JSONObject stored = server.user(mobile).getJSONArray("loanApplications").getJSONObject(0);

		screen.excuteJavaScript("{\"method\":\"send_otp\"}");
		WebTests.await(() -> stored.getString("otp") != null);
		// A second link is loaded so the reopened screen can be told apart from one reopened on
		// the promotion link it started with.
		String current = server.url() + "/xyd/otp";
		((WebView) screen.getAlrorexWebView()).loadUrl(current);
		// The code the stub stored is sent back as challengeCode, so confirmation should succeed.
		screen.excuteJavaScript("{\"method\":\"confirmed_otp\",\"challengeCode\":\"" + stored.getString("otp") + "\"}");
		WebTests.await(() -> stored.getBooleanValue("otp_confirmed"));
		WebTests.await(() -> screen.isFinishing());
		// After confirmation the screen finishes and restarts itself on the link that was current,
		// still carrying its PARAMS.
		Intent reopened = shadowOf(screen).getNextStartedActivity();
		assertEquals(XydWebviewActivity.class.getName(), reopened.getComponent().getClassName());
		assertEquals(current, reopened.getStringExtra(WebviewActivity.WEBLINK));
		assertNotEquals(null, reopened.getSerializableExtra(BaseActivity.PARAMS));
	}
}
