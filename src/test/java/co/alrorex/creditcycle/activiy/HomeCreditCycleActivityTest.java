/*
 * Exercises the main tabbed screen against the backend replacement owned by an AppRun, which is
 * created before each test and stopped after it. launch signs a user in, optionally passes the tab
 * index extra and builds the activity through its lifecycle. AppRun.settle then runs until a
 * condition holds or a time has passed. Tests edit the server's global or per-user JSON before
 * launching, to steer what the screen shows. They check started screens through the shadow's
 * started-intent queue, dialogs through ShadowDialog and toasts through ShadowToast. Three mobiles
 * are used: one with credit, one that has not applied, and one under approval.
 */
package co.alrorex.creditcycle.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import co.alrorex.anxin.AppRun;
import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BonusCardsActivity;
import co.alrorex.comm.activity.ExchangeCodeActivity;
import co.alrorex.comm.activity.MessageActivity;
import co.alrorex.comm.activity.MyLoanlistSearchActivity;
import co.alrorex.comm.activity.PersonalHomeActivity;
import co.alrorex.comm.activity.RegActivity;
import co.alrorex.comm.activity.WebviewActivity;
import co.alrorex.comm.fragment.MoreFragment;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.creditcycle.fragment.HelpPageFragment_v4;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeCreditCycleActivityTest {
	private static final String NORMAL = "13800000001", NOT_APPLIED = "13800000002", APPROVING = "13800000003";
	private AppRun run;

	@Before
	public void start() throws Exception {
		run = new AppRun();
	}

	@After
	public void stop() {
		run.stop();
	}

	/**
	 * The login happens before the activity is built, so the screen starts with that user's
	 * session; a null tab leaves the index extra out entirely.
	 */
	private ActivityController<HomeCreditCycleActivity> launch(String mobile, Integer tab) {
		run.login(mobile, "01258");
		Intent intent = new Intent(run.app, HomeCreditCycleActivity.class);
		if (tab != null) {
			intent.putExtra(HomeCreditCycleActivity.FRAGMENT_INDEX, tab);
		}
		return Robolectric.buildActivity(HomeCreditCycleActivity.class, intent).setup();
	}

	private static Dialog waitForDialog() {
		// Waits until a latest dialog exists and is showing, since it can appear only after a
		// request answers.
		AppRun.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static Class<?> next(HomeCreditCycleActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null both when nothing was started and when the intent has no explicit
		// component; otherwise it loads the component's class by name.
		return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
	}

	private static Class<?> classOf(Intent intent) {
		try {
			// A started class that cannot be loaded fails the test as an AssertionError instead of
			// escaping as a checked exception.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void launcherShowsFourTabsAndFragmentIndexPicksOne() {
		// Tab index 3 should leave only MoreFragment visible among the four fragments and check
		// both radio buttons of that tab.
		HomeCreditCycleActivity activity = launch(NORMAL, 3).get();
		AppRun.settle(300);
		assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			assertEquals(fragment instanceof MoreFragment, !fragment.isHidden());
		}
		assertTrue(((RadioButton) activity.findViewById(R.id.btn_more)).isChecked());
		assertFalse(((RadioButton) activity.findViewById(R.id.btn_home)).isChecked());
		// Each tab has two radio buttons that change together: btn_more with low_ll_bt4 for index
		// 3, and btn_help with low_ll_bt3 after the help layout is clicked.
		assertTrue(((RadioButton) activity.findViewById(R.id.low_ll_bt4)).isChecked());
		assertFalse(((RadioButton) activity.findViewById(R.id.low_ll_bt1)).isChecked());

		activity.findViewById(R.id.btn_help_layout).performClick();
		assertTrue(((RadioButton) activity.findViewById(R.id.btn_help)).isChecked());
		assertFalse(((RadioButton) activity.findViewById(R.id.btn_more)).isChecked());
		assertTrue(((RadioButton) activity.findViewById(R.id.low_ll_bt3)).isChecked());
		assertFalse(((RadioButton) activity.findViewById(R.id.low_ll_bt4)).isChecked());
		// the app theme: light, and no action bar above the screens' own head bars
		TypedValue background = new TypedValue();
		activity.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		// A luminance above 0.5 means the resolved window background is a light colour.
		assertTrue(Color.luminance(background.data) > 0.5f);
		assertNull(activity.getActionBar());
	}

	@Test
	public void forcedUpdateShowsItsDialog() {
		// With minimum 9.0 and latest 9.1 on the server, the dialog's title should name 9.1 and
		// its force-update button should be shown.
		run.server.global.getJSONObject("appVersion").put("minimum", "9.0");
		run.server.global.getJSONObject("appVersion").put("latest", "9.1");
		launch(NORMAL, 0);
		AppRun.settle(() -> updateDialog() != null);
		Dialog dialog = updateDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本 9.1", ((TextView) dialog.findViewById(R.id.tv_dialog_update_title)).getText().toString());
		assertTrue(dialog.findViewById(R.id.btn_dialog_force_update_im).isShown());
	}

	/**
	 * Finds the update dialog among all shown dialogs by its title view, since other dialogs can
	 * be shown at the same time; returns null when none has it.
	 */
	private static Dialog updateDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.findViewById(R.id.tv_dialog_update_title) != null) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void promotionPopupFollowsEachLinkType() {
		ActivityController<HomeCreditCycleActivity> controller = launch(NORMAL, 0);
		HomeCreditCycleActivity activity = controller.get();
		// Each row pairs a link_type value with the screen that a click on the popup image must
		// start; 1 and 10 both open the web screen, and 10 must also pass the share URL as
		// webLink.
		Object[][] cases = {{"5", PersonalHomeActivity.class}, {"1", WebviewActivity.class}, {"8", BonusCardsActivity.class},
				{"9", ExchangeCodeActivity.class}, {"10", WebviewActivity.class}, {"6", MyLoanlistSearchActivity.class}};
		for (Object[] c : cases) {
			// The same promotion object, values[0] of the second promotions entry, is edited in
			// place on the server for each case.
			JSONObject promotion = run.server.global.getJSONArray("promotions").getJSONObject(1).getJSONArray("values").getJSONObject(0);
			promotion.put("link_type", c[0]);
			// The first case, 5, uses the popup shown at launch. Later cases reset the recorded
			// dialogs and then pause and resume the activity, so the screen asks for the promotion
			// again.
			if (!"5".equals(c[0])) {
				ShadowDialog.reset();
				controller.pause().resume();
			}
			Dialog dialog = waitForDialog();
			assertTrue("link_type " + c[0], dialog.isShowing());
			// Clearing the queue first makes the next started intent the one this click caused.
			shadowOf(activity).clearNextStartedActivities();
			dialog.findViewById(R.id.iv_home_page_content).performClick();
			// The click dismisses the popup at once, but the next screen can start later, hence
			// the settle that follows.
			assertFalse(dialog.isShowing());
			AppRun.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals("link_type " + c[0], c[1], classOf(started));
			if ("10".equals(c[0])) {
				assertEquals(activity.getString(R.string.url_share), started.getStringExtra("webLink"));
			}
		}
		// the same promotion again is not shown again
		ShadowDialog.reset();
		controller.pause().resume();
		// A fixed 500 ms settle is used instead of a condition, because the expected outcome is
		// that nothing appears.
		AppRun.settle(500);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homeTabShowsCreditStateAndItsButtons() {
		// NORMAL should see the assessment block with 3000 available of a 5000 total and the 借钱
		// button.
		HomeCreditCycleActivity activity = launch(NORMAL, 0).get();
		View root = activity.findViewById(R.id.i_home_top_assess);
		// Waits until the due-repayment text is filled, the block is shown and the button text
		// reads 借钱, so all three have been updated before any checks.
		AppRun.settle(() -> text(activity, R.id.tv_home_assess_wait_repay).length() > 0 && root.isShown()
				&& text(activity, R.id.tv_home_assess_pinggu_btn).equals("借钱"));
		assertTrue(((RadioButton) activity.findViewById(R.id.btn_home)).isChecked());
		assertEquals("3000.0", text(activity, R.id.tv_home_assess_can_use));
		assertEquals("5000.0元", text(activity, R.id.tv_home_assess_total_use));
		// the circle drawn on a canvas of its own: 3000 of 5000 available fills the disc's lower part
		View circle = activity.findViewById(R.id.mc_home_asses_bg_circle);
		// The circle view is drawn into an ARGB bitmap of its own size. For a 200 by 200 view, the
		// pixel read is (100, 180), and it must be non-zero, meaning something was painted there.
		Bitmap bitmap = Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
		circle.draw(new Canvas(bitmap));
		assertNotEquals(0, bitmap.getPixel(circle.getWidth() / 2, circle.getHeight() * 9 / 10));
		assertTrue(activity.findViewById(R.id.iv_home_message_unread).isShown());
		// assertClickOpens clears the started queue, clicks, and compares the next started
		// screen's class, so each check sees only its own click.
		assertClickOpens(activity, R.id.tv_home_assess_pinggu_btn, WithdrawalsActivity_v4.class);
		assertClickOpens(activity, R.id.tv_home_assess_up, QuotaActivity.class);
		assertClickOpens(activity, R.id.rl_home_message, MessageActivity.class);
		assertClickOpens(activity, R.id.rl_home_assess_wait_repay, MyLoanListSearchActivity_v4.class);

		// A second activity for the user who has not applied; launch signs that user in before
		// building it.
		HomeCreditCycleActivity first = launch(NOT_APPLIED, 0).get();
		AppRun.settle(() -> first.findViewById(R.id.i_home_top_first_apply).isShown());
		assertFalse(first.findViewById(R.id.i_home_top_assess).isShown());
		assertEquals("20000.0", text(first, R.id.tv_first_apply_max_amount));
		assertFalse(first.findViewById(R.id.iv_home_message_unread).isShown());
		assertClickOpens(first, R.id.rl_home_first_apply_alive, QuotaActivity.class);

		// The approving user's credit line is set to 3000 before launch. The screen should still
		// show the assessment in progress, hide the available amount and keep the repayment row
		// clickable.
		run.server.user(APPROVING).getJSONObject("credit").put("creditLine", 3000);
		HomeCreditCycleActivity assessing = launch(APPROVING, 0).get();
		AppRun.settle(() -> text(assessing, R.id.tv_home_assess_pinggu_btn).equals("额度评估中"));
		assertTrue(assessing.findViewById(R.id.tv_home_assess_pingguzhong).isShown());
		assertFalse(assessing.findViewById(R.id.ll_home_assess_can_use).isShown());
		assertClickOpens(assessing, R.id.rl_home_assess_wait_repay, MyLoanListSearchActivity_v4.class);
	}

	/**
	 * Reads a TextView's current text as a string; a view of any other type throws
	 * ClassCastException here.
	 */
	private static String text(HomeCreditCycleActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertClickOpens(HomeCreditCycleActivity activity, int id, Class<?> screen) {
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(id).performClick();
		assertEquals(screen, next(activity));
	}

	@Test
	public void helpTabLoadsTheFaqOfTheIdentityWithTheNotice() throws Exception {
		// roleType 1 leads to the student FAQ and roleType 2 to the work FAQ; the identity is set
		// on the user manager singleton before each launch.
		AlrorexUserManager.getInstance().setIdentity(new org.json.JSONObject("{\"roleType\":1}"));
		HomeCreditCycleActivity activity = launch(APPROVING, 2).get();
		// Waits until the web view's last loaded URL begins with http; String.valueOf turns a
		// still-null URL into "null", which does not match.
		AppRun.settle(() -> String.valueOf(shadowOf(help(activity).getWebView()).getLastLoadedUrl()).startsWith("http"));
		// The loaded URL is the student FAQ address with the URL-encoded notice text appended to
		// it.
		assertEquals(activity.getString(R.string.faq_student) + URLEncoder.encode("客服时间 9:00-18:00", "UTF-8"),
				shadowOf(help(activity).getWebView()).getLastLoadedUrl());

		AlrorexUserManager.getInstance().setIdentity(new org.json.JSONObject("{\"roleType\":2}"));
		HomeCreditCycleActivity work = launch(NORMAL, 2).get();
		AppRun.settle(() -> String.valueOf(shadowOf(help(work).getWebView()).getLastLoadedUrl()).startsWith("http"));
		assertTrue(shadowOf(help(work).getWebView()).getLastLoadedUrl().startsWith(activity.getString(R.string.faq_work_class)));

		// no notice to be had: the FAQ loads without one
		run.server.global.remove("promotions");
		HomeCreditCycleActivity failed = launch(NORMAL, 2).get();
		AppRun.settle(() -> String.valueOf(shadowOf(help(failed).getWebView()).getLastLoadedUrl()).startsWith("http"));
		assertEquals(activity.getString(R.string.faq_work_class), shadowOf(help(failed).getWebView()).getLastLoadedUrl());
		// a chat link with no chat app installed
		shadowOf(run.app).checkActivities(true);
		assertTrue(shadowOf(help(failed).getWebView()).getWebViewClient().shouldOverrideUrlLoading(help(failed).getWebView(), "mqqwpa://im/chat?uin=10000"));
	}

	private static HelpPageFragment_v4 help(HomeCreditCycleActivity activity) {
		// Returns the first HelpPageFragment_v4 among the activity's fragments, and fails the test
		// if the help tab was never added.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof HelpPageFragment_v4) {
				return (HelpPageFragment_v4) fragment;
			}
		}
		throw new AssertionError("no help tab");
	}

	@Test
	public void moreTabUpdateCheckOffersTheUpdateOrSaysNewest() {
		// With latest at 9.1, the More tab shows a dot on the version row; clicking the row opens
		// the optional update dialog, which has a cancel button.
		run.server.global.getJSONObject("appVersion").put("latest", "9.1");
		HomeCreditCycleActivity activity = launch(NORMAL, 3).get();
		AppRun.settle(() -> activity.findViewById(R.id.iv_version_update_dot).isShown());
		activity.findViewById(R.id.rl_version_update).performClick();
		AppRun.settle(() -> updateDialog() != null);
		assertTrue(updateDialog().findViewById(R.id.btn_dialog_update_cancel).isShown());

		// On the same screen, latest is set to 1.0, so the next click should toast the
		// newest-version string instead of showing a dialog.
		run.server.global.getJSONObject("appVersion").put("latest", "1.0");
		activity.findViewById(R.id.rl_version_update).performClick();
		AppRun.settle(() -> activity.getString(R.string.newest_version).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(activity.getString(R.string.newest_version), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreTabLogoutEndsTheSession() throws JSONException {
		HomeCreditCycleActivity activity = launch(NORMAL, 3).get();
		AppRun.settle(300);
		// A value is put into the HomePage preferences first, so the test can see that logout
		// empties that file.
		activity.getSharedPreferences("HomePage", Context.MODE_PRIVATE).edit().putString("image", "x").commit();
		activity.findViewById(R.id.ll_more_log_out).performClick();
		// The logout click shows a confirmation AlertDialog right away, and its positive button
		// confirms the logout.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Logout counts as done once the server has dropped the user's token and the user manager
		// no longer holds a mobile.
		AppRun.settle(() -> run.server.user(NORMAL).getString("token") == null
				&& AlrorexUserManager.getInstance().getUserMobile() == null);
		assertNull(run.server.user(NORMAL).getString("token"));
		assertNull(AlrorexUserManager.getInstance().getUserMobile());
		assertTrue(activity.getSharedPreferences("HomePage", Context.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void aReplacedOrLoggedOutSessionOpensRegister() {
		// Two session states are tried: a token from another device, and no token at all; in both
		// cases the screen should start the register screen.
		for (String token : new String[] {"tk-other-device", null}) {
			run.login(NORMAL, "01258");
			// The server's token is changed after login, so it no longer matches the token the app
			// signed in with.
			run.server.user(NORMAL).put("token", token);
			HomeCreditCycleActivity activity = Robolectric.buildActivity(HomeCreditCycleActivity.class).setup().get();
			AppRun.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
			assertEquals(RegActivity.class, next(activity));
		}
	}
}
