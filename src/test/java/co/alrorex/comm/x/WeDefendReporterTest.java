/*
 * Checks that a report sent through the reporter singleton reaches the backend replacement that
 * AppRun starts, carrying the event name, the detail object and the signed-in mobile. The test
 * polls for the reporter's log line before it reads the stored report back from the server's
 * global state.
 */
package co.alrorex.comm.x;

import static org.junit.Assert.assertEquals;

import co.alrorex.anxin.AppRun;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WeDefendReporterTest {

	private AppRun run;

	@After
	public void stop() {
		// run stays null if the AppRun constructor threw, so the stop is guarded.
		if (run != null) {
			run.stop();
		}
	}

	@Test
	public void reportReachesTheLogsServerOfTheEnv() throws Exception {
		run = new AppRun();
		BackendServer server = run.server;
		AlrorexUserManager.getInstance().setUserMobile("13800000000");

		org.json.JSONObject detail = new org.json.JSONObject().put("loanId", "L1");
		WeDefendReporter.getInstance().doWeDefendReport("Apply_SubmitLoan", detail);

		// Polls up to 100 times at 50 ms each, about five seconds, for the reporter's log line;
		// the assertion after the loop fails if nothing was logged.
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag("WeDefendReporter").isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals("Apply_SubmitLoan reported: 0", ShadowLog.getLogsForTag("WeDefendReporter").get(0).msg);
		// reports keeps each report as a JSON string, so the first entry is parsed again before
		// its fields are read.
		JSONArray reports = server.global.getJSONArray("reports");
		JSONObject report = JSONObject.parseObject(reports.getString(0));
		assertEquals("Apply_SubmitLoan", report.getString("event"));
		assertEquals("L1", report.getJSONObject("detail").getString("loanId"));
		assertEquals("13800000000", report.getString("mobile"));
	}
}
