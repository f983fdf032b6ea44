/*
 * Tests the credit information screen, a ViewPager of pages whose rows are the children of
 * AuthItemWitget views, against a stub backend seeded per mobile number. setUp points every server
 * key the app reads from the ENV preferences, and the social report SDK, at that stub before
 * EnvManager reloads them. open logs a user in, builds the activity and waits until page 0 exists;
 * state and tap reach a row by page index and child index, finding the page by using its index as
 * a view id. The tests cover which page opens first, the polling reload while an item is still
 * waiting and its end when the screen goes away, the start button in process mode, and the flow
 * each item type starts.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import co.alrorex.anxin.AppRun;
import co.alrorex.anxin.R;
import co.alrorex.comm.presenter.CreditInfoPresenter;
import co.alrorex.comm.presenter.CreditInfoUtils;
import co.alrorex.comm.process.BaseProcessActivity;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.witget.AuthItemWitget;

import info.ralrovan.personalsocialreport.other.RequestManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CreditInfoActivityTest {
	/** Seeded: mobile and phone book done, salary bill waiting for two more reads. */
	private static final String SEEDED = "13800000001";
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own stub, and tearDown stops it.
		server = new BackendServer().start();
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences.Editor env = app.getSharedPreferences("ENV", Context.MODE_PRIVATE).edit();
		// Any key left out of this list keeps whatever value the preferences already held.
		for (String key : new String[] { "rock2Server", "Alrorex_Server_V4", "h5Server", "node_host",
				"wedefendApplogsServer", "wedefendToolsServer" }) {
			env.putString(key, server.url());
		}
		env.commit();
		// loadEnv runs after the commit, so it reads the new values.
		EnvManager.getInstance().loadEnv(app);
		RequestManager.setSdkServer(server.url());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Runs up to 300 rounds of draining the main looper and sleeping 10 ms, about three seconds in
	 * all, so results posted back from background threads get handled; if the condition never
	 * held, the last check fails with "timed out".
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private CreditInfoActivity open(String mobile, Intent intent) throws InterruptedException {
		AppRun.login(server, mobile, "01258");
		final CreditInfoActivity activity = Robolectric.buildActivity(CreditInfoActivity.class, intent).setup().get();
		// The page with view id 0 being present means the pager has built at least its first page.
		await(() -> pager(activity).getAdapter() != null && pager(activity).findViewById(0) != null);
		return activity;
	}

	private static ViewPager pager(Activity activity) {
		return (ViewPager) activity.findViewById(R.id.viewPager);
	}

	/** The state text of an item's row. */
	private static String state(Activity activity, int page, int item) {
		// Page 1 is findViewById(1) on the pager, and item is the child position within that page.
		AuthItemWitget items = (AuthItemWitget) pager(activity).findViewById(page);
		return ((TextView) items.getChildAt(item).findViewById(R.id.auth_state)).getText().toString();
	}

	private static void tap(Activity activity, int page, int item) {
		((AuthItemWitget) pager(activity).findViewById(page)).getChildAt(item).performClick();
	}

	@Test
	public void opensOnFirstUnfinishedPageAndPollsUntilNothingWaits() throws Exception {
		final CreditInfoActivity activity = open(SEEDED, new Intent().putExtra(BaseProcessActivity.PROCESS_MODE, true));
		Button start = (Button) activity.findViewById(R.id.btn_start);

		// Page 0 is complete for the seeded user, so the screen opens on page 1, the first one
		// with an item still waiting.
		assertEquals(1, pager(activity).getCurrentItem());
		assertEquals("已认证", state(activity, 0, 0));
		assertEquals("认证中", state(activity, 1, 0));
		assertFalse(start.isEnabled());

		// Advancing the clock by exactly RELOAD_DELAY_TIME fires the scheduled reload; await then
		// keeps draining until the row shows done.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CreditInfoPresenter.RELOAD_DELAY_TIME));
		await(() -> "已认证".equals(state(activity, 1, 0)));
		// Start is enabled only once no item is waiting.
		assertTrue(start.isEnabled());
		// Nothing waits any more: no reload is scheduled.
		await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

		// A process step goes on to submitting the application.
		start.performClick();
		// In process mode, start goes straight to the submit screen and finishes this one.
		assertEquals("co.alrorex.comm.activity.NSSubmitApplicationActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingTheScreenStopsThePolling() throws Exception {
		// Logs in directly instead of using open, so no extras are passed.
		AppRun.login(server, SEEDED, "01258");
		ActivityController<CreditInfoActivity> screen = Robolectric.buildActivity(CreditInfoActivity.class).setup();
		await(() -> pager(screen.get()).getAdapter() != null);
		// The activity is torn down before the reload delay elapses.
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CreditInfoPresenter.RELOAD_DELAY_TIME));
		AppRun.settle(300);
		// The salary bill status on the server is still 1, so no read reached it after the screen
		// was gone; in the first test the reloads do move it on.
		assertEquals(1, server.user(SEEDED).getJSONObject("creditAuth").getJSONObject("salaryBill").getIntValue("status"));
	}

	@Test
	public void processStepOpensItsPageAndStaysUntilComplete() throws Exception {
		// PAGE_INDEX 2 opens the pager on page 2.
		Intent intent = new Intent().putExtra(CreditInfoActivity.PAGE_INDEX, 2)
				.putExtra(BaseProcessActivity.PROCESS_MODE, true);
		CreditInfoActivity activity = open("13800000002", intent);
		Button start = (Button) activity.findViewById(R.id.btn_start);

		assertEquals(2, pager(activity).getCurrentItem());
		start.performClick();
		// This user still has required items to finish, so start shows only a toast and the screen
		// stays open.
		assertEquals("请先完成必填的认证", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void eachItemStartsItsFlow() throws Exception {
		// The appended item becomes the third row of page 0, used at the end of this test as a
		// type with no flow.
		server.global.getJSONArray("creditPages").getJSONObject(0).getJSONArray("items")
				.add(new com.alibaba.fastjson.JSONObject().fluentPut("authType", "wechatAuth").fluentPut("title", "微信"));
		final CreditInfoActivity activity = open("13800000002", new Intent());
		ShadowActivity shadow = shadowOf(activity);

		tap(activity, 0, 0);
		ShadowActivity.IntentForResult web = shadow.getNextStartedActivityForResult();
		assertEquals("co.alrorex.comm.activity.WebviewActivity", web.intent.getComponent().getClassName());
		// A web item opens WebviewActivity for a result, with the server's path for that item as
		// webLink.
		assertEquals(server.url() + "/wld/credit/mobile", web.intent.getStringExtra("webLink"));
		assertEquals(CreditInfoUtils.REQUEST_CODE_WEB_AUTH, web.requestCode);

		tap(activity, 2, 1);
		Intent taobao = shadow.getNextStartedActivityForResult().intent;
		// Taobao uses its own web activity and passes url and authType extras instead of webLink.
		assertEquals(AliAuthWebActivity.class.getName(), taobao.getComponent().getClassName());
		assertEquals(server.url() + "/wld/credit/taobao", taobao.getStringExtra("url"));
		assertEquals("taobaoAuth", taobao.getStringExtra("authType"));

		tap(activity, 2, 4);
		// Only the request code is checked for the item in row 4 of page 2.
		assertEquals(CreditInfoUtils.REQUEST_CODE_ZMXY, shadow.getNextStartedActivityForResult().requestCode);

		// Weibo: signed in, bound on the server, the row shows done.
		tap(activity, 2, 0);
		await(() -> "已认证".equals(state(activity, 2, 0)));
		assertFalse(server.user("13800000002").getJSONObject("creditAuth").getJSONObject("sinaAuth")
				.getString("uid").isEmpty());

		// The social report SDK's licence server refuses the app key.
		while (shadow.getNextStartedActivity() != null) {
		}
		// Started intents were drained just above, so the null check below sees only what this tap
		// started.
		tap(activity, 1, 1);
		await(() -> "社保查询暂不可用".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadow.getNextStartedActivity());

		// No contacts to read: nothing is uploaded.
		tap(activity, 0, 1);
		// No contacts provider is registered in this test, so the read finds nothing.
		assertEquals("未读取到通讯录，请允许读取联系人", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.user("13800000002").getJSONObject("creditAuth").getJSONObject("phonebook")
				.getIntValue("status"));

		// A type the app does not know is ignored.
		tap(activity, 0, 2);
		// The unknown type starts no screen.
		assertEquals(null, shadow.getNextStartedActivity());
	}

	/** The phone's contacts: one person. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's projection as its columns, so the fixed row fits only
			// a two-column projection, name first and number second.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "李四", "13912345678" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void phoneBookIsUploadedAndItsItemDone() throws Exception {
		// The provider is registered before the screen opens, so the contact read in this test
		// finds the one person.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		final CreditInfoActivity activity = open("13800000003", new Intent());

		tap(activity, 0, 1);
		await(() -> "已认证".equals(state(activity, 0, 1)));
		// The uploaded number appears as the phone of the first contact in the server's phonebook.
		assertEquals("13912345678", server.user("13800000003").getJSONObject("creditAuth")
				.getJSONObject("phonebook").getJSONArray("contacts").getJSONObject(0).getString("phone"));
	}
}
