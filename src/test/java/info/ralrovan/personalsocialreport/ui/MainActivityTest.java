/*
 * Drives MainActivity under Robolectric against a local BackendServer started and stopped around
 * each test. fillLogin opens the screen, taps the city field until the city dialog appears, picks
 * its first entry, fills the two login fields and submits. Each test then waits for the status
 * message and checks two things: the reports the server recorded, and the result code and Intent
 * the activity sets when its back button is tapped.
 */
package info.ralrovan.personalsocialreport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import info.ralrovan.personalsocialreport.R;
import info.ralrovan.personalsocialreport.other.RequestManager;
import info.ralrovan.personalsocialreport.utils.Tools;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = new BackendServer().start();
		RequestManager.setSdkServer(server.url());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Same 300 × 10 ms polling with looper idling as the ApiClient tests, but a timeout passes
	 * silently; the callers' assertions that follow report it.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Opens the screen, picks Shanghai and fills its login fields. */
	private MainActivity fillLogin(ActivityController<MainActivity> controller, String account, String password)
			throws InterruptedException {
		final MainActivity activity = controller.setup().get();
		// Until a dialog exists, each round taps the city field again, because the city list must
		// arrive from the server before a tap can open the dialog.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null || clickCity(activity));
		// The first item is the city the later asserts expect, code 310000.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		final LinearLayout login = (LinearLayout) activity.findViewById(R.id.kc_psr_login_layout);
		// The layout gets its two fields only after the chosen city's login form arrives; index 0
		// takes the account and index 1 the password.
		await(() -> login.getChildCount() == 2);
		((EditText) login.getChildAt(0)).setText(account);
		((EditText) login.getChildAt(1)).setText(password);
		activity.findViewById(R.id.kc_psr_btn_getInfo).performClick();
		return activity;
	}

	/** Taps the city field; true once the city list has come and the dialog is open. */
	private static boolean clickCity(MainActivity activity) {
		activity.findViewById(R.id.kc_psr_edit_select_city).performClick();
		return ShadowAlertDialog.getLatestAlertDialog() != null;
	}

	@Test
	public void uploadsTheRecordOfTheSocialSiteAndReturnsTheResult() throws Exception {
		// Set before the screen opens; this value must come back in the uploaded report's idCard.
		Tools.putFormsParam("idCard", "310101199001011234");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		final MainActivity activity = fillLogin(controller, "SH0001", "123456");
		final TextView message = (TextView) activity.findViewById(R.id.kc_psr_social_message);
		await(() -> "上传成功".equals(message.getText().toString()));
		assertEquals("上传成功", message.getText().toString());

		// Index 0 is read because this upload is the only report the server has recorded in this
		// test.
		JSONArray reports = server.global.getJSONObject("psr").getJSONArray("reports");
		JSONObject report = reports.getJSONObject(0);
		assertEquals("310101199001011234", report.getString("idCard"));
		assertEquals("310000", report.getString("code"));
		assertEquals("张三", report.getJSONObject("record").getString("name"));

		activity.findViewById(R.id.kc_psr_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent data = shadowOf(activity).getResultIntent();
		JSONObject result = JSONObject.parseObject(data.getStringExtra(MainActivity.EXTRA_RESULT_JSON));
		// months is taken from the record the server returned; the result JSON must not carry
		// timeStamp.
		assertEquals(26, result.getIntValue("months"));
		assertFalse(result.containsKey("timeStamp"));
	}

	@Test
	public void wrongPasswordUploadsNothing() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		final MainActivity activity = fillLogin(controller, "SH0001", "000000");
		final TextView message = (TextView) activity.findViewById(R.id.kc_psr_social_message);
		await(() -> "账号或密码错误".equals(message.getText().toString()));
		assertEquals("账号或密码错误", message.getText().toString());
		// A null reports array means the server received no upload at all.
		assertNull(server.global.getJSONObject("psr").getJSONArray("reports"));

		activity.findViewById(R.id.kc_psr_back).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		// The default 0 makes a missing error-type extra fail this assert.
		assertEquals(1003, shadowOf(activity).getResultIntent().getIntExtra(MainActivity.EXTRA_ERROR_TYPE, 0));
	}
}
