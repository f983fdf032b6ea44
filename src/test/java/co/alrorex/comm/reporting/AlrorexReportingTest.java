/*
 * Checks which analytics events reach the log, as seen under the "MobclickAgent" tag in
 * Robolectric's log. Events are reported for two mobiles before and after startReport, and the
 * test compares the logged list in order.
 */
package co.alrorex.comm.reporting;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import co.alrorex.comm.reconstruction.config.AlrorexUserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AlrorexReportingTest {

	@Test
	public void eventsCountOnlyOnTheStartDayOfTheMobile() {
		Context context = RuntimeEnvironment.getApplication();
		AlrorexUserManager.getInstance().setUserMobile("13800000001");
		// Reported before startReport, so it is expected to be dropped.
		AlrorexReporting.report(context, "before_start");
		AlrorexReporting.startReport(context);
		AlrorexReporting.report(context, "after_start");
		// With two keys, the mobile that was started is expected to log the first key.
		AlrorexReporting.report(context, "new_key", "old_key");

		AlrorexUserManager.getInstance().setUserMobile("13800000002");
		AlrorexReporting.report(context, "other_user");
		AlrorexReporting.report(context, "new_key2", "old_key2");

		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			events.add(item.msg);
		}
		// Traced from the calls: startReport logs its own event first, then "after_start", then
		// "new_key". "before_start" and "other_user" are dropped, and for the second mobile the
		// two-key call logs the second key, "old_key2".
		assertEquals("[event new_Identityselection_wageearners_action, event after_start, event new_key, event old_key2]",
				events.toString());
	}
}
