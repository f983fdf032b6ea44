/*
 * Robolectric tests that drive the loan list screen against a stub backend. Each test gets a fresh
 * backend and a login as user 601 before it runs, and the backend is stopped afterwards. The tests
 * check the order, badges and repayment span of the rows, and which screen each row opens. They
 * also cover confirming an approved loan with a security code set on the way, reloading and
 * failing on a pull-down refresh, and a list subclass that reports its product as XYD. Small
 * helpers tap a row and return the started intent, add an applied application to a user's server
 * data, and type digits on a number pad.
 */
package co.alrorex.creditcycle.activiy;

import static co.alrorex.creditcycle.activiy.LoanScreens.await;
import static co.alrorex.creditcycle.activiy.LoanScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import co.alrorex.anxin.AppRun;
import co.alrorex.anxin.R;
import co.alrorex.comm.activity.LoanPushBackActivity;
import co.alrorex.comm.activity.LoansConfirmActivity;
import co.alrorex.comm.activity.LoansConfirmSucceedActivity;
import co.alrorex.comm.activity.MyLoansAndRepaymentAgreementActivity;
import co.alrorex.comm.activity.MyProjectDetailsActivity;
import co.alrorex.comm.activity.ProjectDetailsActivity;
import co.alrorex.comm.activity.RepayDetailActivity;
import co.alrorex.comm.activity.SetSecurityActivity;
import co.alrorex.comm.activity.XydWebviewActivity;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.witget.pullableviews.PullToRefreshLayout;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyLoanListSearchActivity_v4Test {
	/**
	 * A fresh backend per test. Tests append applications to its user data, and one test stops it
	 * midway, so no state may carry over.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = LoanScreens.serve();
		// Every test starts logged in as user 601; the XYD test logs in again as 602 before
		// building its list.
		AppRun.login(server, "13900000601", "01258");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Taps the row and returns the screen it opened. */
	static Intent tap(MyLoanListSearchActivity_v4 activity, ListView list, int position) {
		// The row is built straight from the adapter with no recycled view. Its position is passed
		// as both position and id, so the item listener sees the same index a real tap would give.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		// This takes the intent off the shadow's queue; it is null when the click started nothing.
		// A second tap on the same row therefore yields a new intent to build from.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Gives the user on the server a new ordinary 800 yuan 1M application, applied at that time. */
	private void applied(String mobile, String id, String appliedAt) {
		JSONObject app = new JSONObject();
		app.put("application_id", id);
		app.put("state", "applied");
		app.put("product", "WLD-Shortterm");
		app.put("amount", "800");
		app.put("tenor", "1M");
		app.put("applied_at", appliedAt);
		// The user must already have a loanApplications array, or this throws. The record is
		// appended, so the list's own ordering decides where it shows.
		server.user(mobile).getJSONArray("loanApplications").add(app);
	}

	/** Types the digits on a number pad (the zero key carries tag 10). */
	static void type(View keyboard, String code) {
		for (char c : code.toCharArray()) {
			// Zero maps to tag "10" and any other digit to its own character, so "135790" clicks
			// tags 1, 3, 5, 7, 9 and 10. A character with no matching key gives a null view and
			// throws here.
			keyboard.findViewWithTag(c == '0' ? "10" : String.valueOf(c)).performClick();
		}
	}

	@Test
	public void loansShowNewestFirstWithBadgeAndProgressAndEachRowOpensTheScreenOfItsState() throws Exception {
		MyLoanListSearchActivity_v4 activity = Robolectric.buildActivity(MyLoanListSearchActivity_v4.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_loan);
		// The wait covers both the row count and the third row's progress text, so the assertions
		// below read rows whose progress is already filled in.
		await(() -> list.getAdapter().getCount() == 4
				&& text(list.getAdapter().getView(2, null, list), R.id.tv_fg_home_borrow_item).equals("50%"));
		ListAdapter adapter = list.getAdapter();

		// Expected badges by row: approved and awaiting confirmation, returned, repaying,
		// rejected.
		String[] badges = {"审批通过,请确认", "已退回", "还款中", "已拒绝"};
		for (int i = 0; i < badges.length; i++) {
			assertEquals(badges[i], text(adapter.getView(i, null, list), R.id.ll_fg_home_new_state_item));
		}
		// the disbursed 6M loan: 3 of 6 dues paid, first due a month after disbursal, last six months after
		View disbursed = adapter.getView(2, null, list);
		assertEquals("还款时间:", text(disbursed, R.id.tv_time_list));
		// These dates put disbursal on 2026-09-03: one month later is 2026-10-03, and six months
		// later is 2027-03-03.
		assertEquals("2026-10-03", text(disbursed, R.id.tv_fg_home_new_time_item_1m));
		assertEquals("/2027-03-03", text(disbursed, R.id.tv_fg_home_new_time_item_2m));
		assertEquals("6000.00", text(disbursed, R.id.tv_fg_home_new_amount_item));

		// Screens are matched to the badge order above: confirm, push back, repay detail and
		// project details.
		Class<?>[] screens = {LoansConfirmActivity.class, LoanPushBackActivity.class, RepayDetailActivity.class,
				ProjectDetailsActivity.class};
		// Ids run downward, so the highest-numbered application sits in row 0.
		String[] ids = {"601-4", "601-3", "601-2", "601-1"};
		for (int i = 0; i < screens.length; i++) {
			Intent next = tap(activity, list, i);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(ids[i], ((LoanApplication) next.getSerializableExtra("PARAMS")).getApplication_id());
		}
		// the detail screens show the loan they are handed
		Activity repay = Robolectric.buildActivity(RepayDetailActivity.class, tap(activity, list, 2)).setup().get();
		assertEquals("借款金额:￥6000.00", text(repay, R.id.tv_lc_amount));
		// The three text views joined give the same span the list row shows.
		assertEquals("还款时间:2026-10-03/2027-03-03", text(repay, R.id.tv_lc_time_title) + text(repay, R.id.tv_lc_time)
				+ text(repay, R.id.tv_lc_time_suffix));
		Activity rejected = Robolectric.buildActivity(ProjectDetailsActivity.class, tap(activity, list, 3)).setup().get();
		assertEquals("已拒绝", text(rejected, R.id.tv_lc_state));
		assertEquals("借款金额:￥1000.00", text(rejected, R.id.tv_lc_amount));
	}

	@Test
	public void anApprovedLoanIsConfirmedWithTheSecurityCodeSetOnTheWay() throws Exception {
		// Forcing the flag off sends the commit through the set-security screen first.
		AlrorexUserManager.getInstance().setHasSecurityCode(false);
		MyLoanListSearchActivity_v4 activity = Robolectric.buildActivity(MyLoanListSearchActivity_v4.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_loan);
		await(() -> list.getAdapter().getCount() == 4);
		LoansConfirmActivity confirm = Robolectric.buildActivity(LoansConfirmActivity.class, tap(activity, list, 0)).setup().get();
		assertEquals("借款金额:￥2000.00", text(confirm, R.id.tv_lc_amount));
		confirm.findViewById(R.id.tv_lc_agreement).performClick();
		assertEquals(MyLoansAndRepaymentAgreementActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
		View commit = confirm.findViewById(R.id.btn_lc_commit);
		// Commit stays disabled until the agreement checkbox is ticked.
		assertFalse(commit.isEnabled());
		((CheckBox) confirm.findViewById(R.id.cb_lc_checkbox)).performClick();
		commit.performClick();

		// no security code yet: it is set first, then the confirmation goes on
		Intent started = shadowOf(confirm).getNextStartedActivity();
		SetSecurityActivity security = Robolectric.buildActivity(SetSecurityActivity.class, started).setup().get();
		// The same six digits are typed and submitted twice. After each submit, a second of
		// main-looper time lets delayed work run.
		for (int i = 0; i < 2; i++) {
			type(security.findViewById(R.id.wk_set_security), "135790");
			security.findViewById(R.id.btn_set_security_submit).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		await(security::isFinishing);
		// The two activities are built separately, so the security screen's result code is
		// delivered to the confirm screen by hand; that resumes the confirmation.
		shadowOf(confirm).receiveResult(started, shadowOf(security).getResultCode(), null);

		// the code is asked for; a wrong one is refused with the server's message
		View keyboard = ShadowDialog.getLatestDialog().findViewById(R.id.wk_lc_password);
		type(keyboard, "135791");
		await(() -> "安全码错误".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// Index 3 of the server's array is 601-4, the application being confirmed. A wrong code
		// must leave its state at aip.
		JSONObject loan = server.user("13900000601").getJSONArray("loanApplications").getJSONObject(3);
		assertEquals("aip", loan.getString("state"));

		type(keyboard, "135790");
		await(confirm::isFinishing);
		Intent succeed = shadowOf(confirm).getNextStartedActivity();
		assertEquals(LoansConfirmSucceedActivity.class.getName(), succeed.getComponent().getClassName());
		assertEquals("601-4", ((LoanApplication) succeed.getSerializableExtra("PARAMS")).getApplication_id());
		assertEquals("confirmed", loan.getString("state"));
		// A new list screen reloads from the server, so its top row reflects the confirmed state.
		MyLoanListSearchActivity_v4 again = Robolectric.buildActivity(MyLoanListSearchActivity_v4.class).setup().get();
		ListView listed = (ListView) again.findViewById(R.id.lv_loan);
		await(() -> listed.getAdapter().getCount() == 4);
		assertEquals("等待放款", text(listed.getAdapter().getView(0, null, listed), R.id.ll_fg_home_new_state_item));

		// a new session learns from the identity that the code is set
		AlrorexUserManager.getInstance().setHasSecurityCode(false);
		AlrorexApi.getUserIdentity(new JSONObjectProcessor(again) {
			@Override
			public void success(org.json.JSONObject json) {
				AlrorexUserManager.getInstance().setIdentity(json);
			}
		});
		await(AlrorexUserManager.getInstance()::isHasSecurityCode);
	}

	@Test
	public void pullingTheListDownLoadsItAgain() throws Exception {
		MyLoanListSearchActivity_v4 activity = Robolectric.buildActivity(MyLoanListSearchActivity_v4.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_loan);
		await(() -> list.getAdapter().getCount() == 4);

		// A fifth application is added after the first load, so only a reload can make it appear.
		applied("13900000601", "601-5", "2026-12-10T10:00:00");

		PullToRefreshLayout ptrl = (PullToRefreshLayout) activity.findViewById(R.id.ptrl_loan);
		long t = SystemClock.uptimeMillis();
		// The drag goes down at y=50, moves in 50-pixel steps to 800, then lifts: a 750-pixel
		// pull. Every event shares one timestamp.
		ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 100; y <= 800; y += 50) {
			ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));

		await(() -> list.getAdapter().getCount() == 5);
		// The applied application now heads the list with its under-review badge.
		assertEquals("正在审核", text(list.getAdapter().getView(0, null, list), R.id.ll_fg_home_new_state_item));
		// any other state opens the loan's details
		Intent details = tap(activity, list, 0);
		assertEquals(MyProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The amount "800" from the record is shown with two decimals.
		assertEquals("借款金额:￥800.00", text(Robolectric.buildActivity(MyProjectDetailsActivity.class, details).setup().get(), R.id.tv_lc_amount));

		// a pull whose request fails ends the refresh as failed
		server.stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 100; y <= 800; y += 50) {
			ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
		// Straight after release the header reads refreshing; the failure text appears only once
		// the request has failed.
		assertEquals("正在刷新…", text(activity, R.id.state_tv));
		await(() -> "刷新失败".equals(text(activity, R.id.state_tv)));
	}

	/** The list of the XYD app (R.string.app_product "XYD"). */
	public static class XydLoanList extends MyLoanListSearchActivity_v4 {
		/**
		 * Created on the first call that has base resources, then reused.
		 */
		private Resources xyd;

		@Override
		public Resources getResources() {
			Resources base = super.getResources();
			// If base is null, nothing is wrapped and null is returned; wrapping is tried again on
			// the next call.
			if (xyd == null && base != null) {
				xyd = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public CharSequence getText(int id) {
						// Only the product string is replaced; every other id reads from the real
						// resources.
						return id == R.string.app_product ? "XYD" : super.getText(id);
					}
				};
			}
			return xyd == null ? base : xyd;
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void xydLargeAmountOpensTheXydDetailPageWithTheUsersHeaders() throws Exception {
		AppRun.login(server, "13900000602", "01258");
		// User 602 now lists two rows. Row 0 is 602-1, the large XYD loan, and row 1 is the
		// ordinary 602-0 added here.
		applied("13900000602", "602-0", "2026-11-05T10:00:00");
		XydLoanList activity = Robolectric.buildActivity(XydLoanList.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_loan);
		await(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("薪粤贷 | ", text(row, R.id.lableText));
		assertEquals("审核中", text(row, R.id.ll_fg_home_new_state_item));
		// the row used again for the ordinary loan drops the label and shows its progress ring
		View ordinary = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals(View.GONE, ordinary.findViewById(R.id.lableText).getVisibility());
		assertEquals(View.VISIBLE, ordinary.findViewById(R.id.pb_fg_home_borrow_item).getVisibility());

		Intent next = tap(activity, list, 0);
		assertEquals(XydWebviewActivity.class.getName(), next.getComponent().getClassName());
		// The link is the backend's URL, the detail path and the application id.
		assertEquals(server.url() + "/node/xyd/detail?id=602-1", next.getStringExtra("webLink"));
		// Headers travel as a HashMap extra, whose X-XYD-Headers value is JSON text carrying the
		// user's mobile and product code.
		JSONObject headers = JSONObject.parseObject(((HashMap<String, String>) next.getSerializableExtra("additionalHttpHeaders_Key")).get("X-XYD-Headers"));
		assertEquals("13900000602", headers.getString("X-User-Mobile"));
		assertEquals("XYD", headers.getString("X-Product-Code"));
	}
}
