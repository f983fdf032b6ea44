/*
 * Checks the screen shown after a loan application is submitted. It is opened with a
 * LoanApplication in its intent; the contact time picker is confirmed with its defaults, and the
 * head_right button saves that time to the stub server before going home. Without a picked time
 * the server record gets no contact_time, yet the home screen still opens.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplySuccessActivityTest extends ProcessTestBase {

	/**
	 * Only the fields set here travel in the intent; an amount of "3000" is shown as "￥3000".
	 */
	private ApplySuccessActivity open(String applicationId) {
		LoanApplication loan = new LoanApplication();
		loan.setApplication_id(applicationId);
		loan.setAmount("3000");
		loan.setApplied_tenor("3M");
		loan.setProduct("WLD-Installment");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplySuccessActivity.class)
				.putExtra(ApplySuccessActivity.EXTRA_KEY_LOAN_INFO, loan);
		return Robolectric.buildActivity(ApplySuccessActivity.class, intent).setup().get();
	}

	@Test
	public void savesThePickedContactTimeThenGoesHome() throws Exception {
		start("13900000702");
		ApplySuccessActivity activity = open("702-1");
		assertEquals("￥3000", ((TextView) activity.findViewById(R.id.tv_success_amount)).getText().toString());

		activity.findViewById(R.id.contact_time_btn).performClick();
		// Confirming without moving any wheel keeps the picker's defaults, which the check below
		// expects to be today and the 09:00-12:00 slot.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_datetime_sure).performClick();
		String[] week = activity.getResources().getStringArray(R.array.week_day);
		Date today = new Date();
		// The "u" pattern gives 1 for Monday up to 7 for Sunday, so % 7 maps Sunday to index 0 of
		// week_day and leaves Monday at 1.
		String day = new SimpleDateFormat("M月d日").format(today) + week[Integer.parseInt(new SimpleDateFormat("u").format(today)) % 7];
		assertEquals(day + " 09:00-12:00", ((TextView) activity.findViewById(R.id.contact_time_scope)).getText().toString());

		activity.findViewById(R.id.head_right).performClick();
		// Peeking leaves the started intent in place for the final check.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The slot is stored as its start time: today's date followed by T09:00:00.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(today) + "T09:00:00",
				server.user(mobile).getJSONArray("loanApplications").getJSONObject(0).getString("contact_time"));
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutAPickedTimeNothingIsSent() throws Exception {
		start("13900000702");
		ApplySuccessActivity activity = open("702-1");
		activity.findViewById(R.id.head_right).performClick();
		settle();
		// get returns null because that key was never written on the stored record.
		assertNull(server.user(mobile).getJSONArray("loanApplications").getJSONObject(0).get("contact_time"));
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
