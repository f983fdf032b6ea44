/*
 * Runs the home screen and the gesture lock screen against an AppRun, which exposes the stub
 * server and the application, with a user logged in by mobile number and gesture. The tests cover
 * the banner, the unread dot and the entry links, the help page when promotions are missing,
 * locking after time in the background, and where a correct gesture or repeated wrong ones lead.
 * next and classOf turn the next started intent into a class, and draw turns a digit string into a
 * touch path over the 3x3 gesture view. stop resets the static isV4Api flag so that one test
 * setting it does not affect the next.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.AppRun;
import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.fragment.HelpPageFragment;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.creditcycle.widget.BannerLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private static final String WORKER = "13800000001", NEW_USER = "13800000002";
	private static final String GESTURE = "01258";
	private AppRun run;

	@Before
	public void start() throws Exception {
		run = new AppRun();
	}

	@After
	public void stop() {
		// isV4Api is static and one test sets it to true, so it is reset here to keep the order of
		// tests from mattering.
		AlrorexUserManager.isV4Api = false;
		run.stop();
	}

	private static Class<?> next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing was started, so callers can assert that no navigation
		// happened.
		return intent == null ? null : classOf(intent);
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// An unresolvable class name fails the test instead of returning null.
			throw new AssertionError(e);
		}
	}

	@Test
	public void oldHomeShowsBannersUnreadDotAndOpensEntries() {
		run.login(WORKER, GESTURE);
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		BannerLayout banner = (BannerLayout) activity.findViewById(R.id.bannerLayout);
		ViewPager pager = (ViewPager) banner.getChildAt(0);
		// Both the banner count and the message dot come from asynchronous loads, so the test
		// waits for both.
		AppRun.settle(() -> pager.getAdapter().getCount() == 2 && activity.findViewById(R.id.iv_home_message_point).isShown());
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(activity.findViewById(R.id.iv_home_message_point).isShown());

		pager.getChildAt(0).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebviewActivity.class, classOf(web));
		// The first banner opens its link in WebviewActivity.
		assertEquals("https://h5.example/act/new", web.getStringExtra("webLink"));

		activity.findViewById(R.id.wld_entry_layout).performClick();
		web = shadowOf(activity).getNextStartedActivity();
		assertTrue(web.getStringExtra("webLink").endsWith(activity.getString(R.string.WLD_entry_suffix)));
		// next takes each intent off the queue, so each check sees only the screen its own click
		// started.
		for (int id : new int[] { R.id.rl_home_message, R.id.iv_home_message, R.id.iv_home_message_point }) {
			activity.findViewById(id).performClick();
			assertEquals(MessageActivity.class, next(activity));
		}
	}

	@Test
	public void helpLoadsTheBareFaqWhenTheNoticeFails() {
		run.login(WORKER, GESTURE);
		// With promotions removed, the help page is expected to load the faq_work_class string as
		// its URL.
		run.server.global.remove("promotions");
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The help fragment is the third fragment held by the manager.
		HelpPageFragment help = (HelpPageFragment) activity.getSupportFragmentManager().getFragments().get(2);
		AppRun.settle(() -> shadowOf(help.getWebView()).getLastLoadedUrl() != null);
		assertEquals(activity.getString(R.string.faq_work_class), shadowOf(help.getWebView()).getLastLoadedUrl());
		// a chat link with no chat app installed
		shadowOf(run.app).checkActivities(true);
		assertTrue(shadowOf(help.getWebView()).getWebViewClient().shouldOverrideUrlLoading(help.getWebView(), "mqqwpa://im/chat?uin=10000"));
	}

	@Test
	public void gestureLockAfterThirtySecondsInBackground() throws Exception {
		run.login(WORKER, GESTURE);
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		AppRun.settle(300);
		controller.pause().stop();
		AppApplication app = (AppApplication) run.app;
		// timeInBackground is private, so reflection moves the background start back in time
		// without any waiting.
		Field since = AppApplication.class.getDeclaredField("timeInBackground");
		since.setAccessible(true);
		// 29 seconds back is under the 30-second limit, so resuming starts nothing.
		since.setLong(app, System.currentTimeMillis() - 29000);
		// Intents queued during setup are cleared so the null check sees only what the resume
		// started.
		shadowOf(controller.get()).clearNextStartedActivities();
		controller.restart().resume();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		controller.pause().stop();
		// 31 seconds back is over the limit, so resuming opens the gesture lock with isResume set
		// and clears the timeout flag.
		since.setLong(app, System.currentTimeMillis() - 31000);
		controller.restart().resume();
		Intent lock = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(LoginGesturepwdActivity.class, classOf(lock));
		assertTrue(lock.getBooleanExtra("isResume", false));
		assertFalse(app.isTimeOutInBackground());
	}

	/** Draws the gesture of those points (0-8, row by row) on the 3x3 view. */
	private static void draw(View view, String points) {
		// All events share one timestamp; the view is driven by the coordinates alone.
		long t = SystemClock.uptimeMillis();
		// Cells are square, sized by the shorter side, and the grid is centred, with point p at
		// column p % 3 and row p / 3. For point 5 on a 300x600 view the cell is 100, so x = 0 +
		// 200 + 50 = 250 and y = 150 + 100 + 50 = 300.
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		for (int i = 0; i < points.length(); i++) {
			int p = points.charAt(i) - '0';
			float x = (view.getWidth() - 3 * cell) / 2 + cell * (p % 3) + cell / 2;
			float y = (view.getHeight() - 3 * cell) / 2 + cell * (p / 3) + cell / 2;
			// The first point presses down and later ones move; the last is also released, which
			// completes the gesture.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (i == points.length() - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	@Test
	public void rightGestureGoesHomeByIdentity() {
		run.login(WORKER, GESTURE);
		LoginGesturepwdActivity login = Robolectric.buildActivity(LoginGesturepwdActivity.class).setup().get();
		draw(login.findViewById(R.id.lpw_gesture), GESTURE);
		// The gesture triggers navigation asynchronously, so the test waits for it.
		AppRun.settle(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class, next(login));
		assertTrue(login.isFinishing());
		assertEquals(AlrorexUserManager.IDENTITY_WORK_CLASS, AlrorexUserManager.getInstance().getIdentity());

		// With the V4 flag on, NEW_USER is sent to IdentitySelectActiviy before reaching home.
		AlrorexUserManager.isV4Api = true;
		run.login(NEW_USER, GESTURE);
		LoginGesturepwdActivity v4 = Robolectric.buildActivity(LoginGesturepwdActivity.class).setup().get();
		draw(v4.findViewById(R.id.lpw_gesture), GESTURE);
		AppRun.settle(() -> shadowOf(v4).peekNextStartedActivity() != null);
		Intent select = shadowOf(v4).getNextStartedActivity();
		assertEquals(IdentitySelectActiviy.class, classOf(select));
		IdentitySelectActiviy identity = Robolectric.buildActivity(IdentitySelectActiviy.class, select).setup().get();
		identity.findViewById(R.id.worker_image).performClick();
		AppRun.settle(() -> shadowOf(identity).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class, next(identity));
		assertTrue(identity.isFinishing());
		// Choosing worker is saved both on the server and in the user manager, and a reporting key
		// for that mobile number is stored.
		assertEquals(AlrorexUserManager.IDENTITY_WORK_CLASS, run.server.user(NEW_USER).getIntValue("identity"));
		assertEquals(AlrorexUserManager.IDENTITY_WORK_CLASS, AlrorexUserManager.getInstance().getIdentity());
		assertTrue(run.app.getSharedPreferences("ALROREX_REPORTING_KEY", Context.MODE_PRIVATE).contains("ALROREX_REPORTING_KEY" + NEW_USER));
	}

	@Test
	public void fiveWrongGesturesClearTheUserAndOpenRegister() {
		run.login(WORKER, GESTURE);
		LoginGesturepwdActivity login = Robolectric.buildActivity(LoginGesturepwdActivity.class).setup().get();
		for (int i = 0; i < 4; i++) {
			// "36" is a two-point gesture that does not match, and each miss lowers the shown
			// count: 4 after the first, down to 1 after the fourth.
			draw(login.findViewById(R.id.lpw_gesture), "36");
			AppRun.settle(50);
			assertEquals(String.valueOf(4 - i), ((TextView) login.findViewById(R.id.tv_glp_count)).getText().toString());
			assertFalse(login.isFinishing());
		}
		// The fifth miss opens registration at once, with no settle needed, and clears the stored
		// security sign.
		draw(login.findViewById(R.id.lpw_gesture), "36");
		assertEquals(RegActivity.class, next(login));
		assertTrue(login.isFinishing());
		assertNull(AlrorexUserManager.getInstance().getUserSecuritySignFromSP(login));
	}
}
