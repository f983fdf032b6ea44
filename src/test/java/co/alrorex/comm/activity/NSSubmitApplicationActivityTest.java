/*
 * Each test signs a user in, sets the chosen amount and tenor in AppApplication's static fields,
 * opens the submission screen, ticks the agreement box and submits. The stub server's stored
 * loanApplications show what arrived. A user with two contacts, one of them a relative, gets one
 * applied application and moves to ApplySuccessActivity. A user without a relative gets a toast
 * and nothing is stored. An update id in the PARAMS bundle still ends in an applied application
 * that carries device info.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NSSubmitApplicationActivityTest extends ProcessTestBase {

	/** Opens the review of the user's data, agrees and submits. */
	private NSSubmitApplicationActivity submit(String updateId) throws Exception {
		// Set before the activity is built, so the submission carries 3000 over 3M, as the first
		// test checks.
		AppApplication.amount = "3000";
		AppApplication.tenor = "3M";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NSSubmitApplicationActivity.class);
		// A null update id leaves PARAMS out entirely; otherwise the id is wrapped in a Bundle
		// under PARAMS.
		if (updateId != null) {
			android.os.Bundle bundle = new android.os.Bundle();
			bundle.putString("updateId", updateId);
			intent.putExtra(BaseActivity.PARAMS, bundle);
		}
		NSSubmitApplicationActivity activity = Robolectric.buildActivity(NSSubmitApplicationActivity.class, intent)
				.setup().get();
		// Lets the user-data requests finish before the box is ticked, so the name and contacts
		// are on screen when submitting.
		settle();
		((CheckBox) activity.findViewById(R.id.cb_sbt_check)).setChecked(true);
		activity.findViewById(R.id.btn_sbmt_commit).performClick();
		return activity;
	}

	@Test
	public void twoContactsWithARelativeCreateTheApplication() throws Exception {
		start("13900000701");
		NSSubmitApplicationActivity activity = submit(null);
		assertEquals("王小明", ((TextView) activity.findViewById(R.id.tv_saa_usename)).getText().toString());
		// The next activity starting marks the end of the submit round trip.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);

		assertEquals(1, held("loanApplications").size());
		JSONObject app = held("loanApplications").getJSONObject(0);
		assertEquals("3000", app.getString("amount"));
		assertEquals("3M", app.getString("tenor"));
		assertEquals("applied", app.getString("state"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ApplySuccessActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(next.getSerializableExtra(ApplySuccessActivity.EXTRA_KEY_LOAN_INFO));
		ApplySuccessActivity success = Robolectric.buildActivity(ApplySuccessActivity.class, next).setup().get();
		// The 3M tenor is expected to read as three months in three instalments.
		assertEquals("3个月(3期)", ((TextView) success.findViewById(R.id.tv_success_tenor)).getText().toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutARelativeNothingIsSubmitted() throws Exception {
		start("13900000703");
		NSSubmitApplicationActivity activity = submit(null);
		String toast = activity.getString(R.string.application_process_addcontact_toast);
		// await does not fail on timeout, so the assertion after it is what actually checks the
		// toast.
		await(() -> ShadowToast.showedToast(toast));
		assertTrue(ShadowToast.showedToast(toast));
		assertTrue(held("loanApplications").isEmpty());
	}

	@Test
	public void anUpdateResendsTheDeviceInfo() throws Exception {
		start("13900000704");
		NSSubmitApplicationActivity activity = submit("704-1");
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		JSONObject app = held("loanApplications").getJSONObject(0);
		assertEquals("applied", app.getString("state"));
		// The update is expected to carry device_info with source_id 1.
		assertEquals(1, app.getJSONObject("device_info").getIntValue("source_id"));
		assertEquals(ApplySuccessActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
