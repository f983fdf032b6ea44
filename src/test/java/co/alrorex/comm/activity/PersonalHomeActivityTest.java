/*
 * Opens the home screen for a signed-in user whose identity roleType is set first. It waits until
 * the amount slider is enabled, as the sign that the server's amounts and tenors have arrived. The
 * tests check the slider and tenor buttons built from that data and the payment for the chosen
 * pair, including how it changes when the amount drops below what long tenors allow. They also
 * check that notices from a home_notice promotion are not added again on a pause and resume, and
 * where the apply button leads for a student and for a user with an open application.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import co.alrorex.anxin.R;
import co.alrorex.comm.fragment.HomePageFrament;
import co.alrorex.comm.process.BaseProcessActivity;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalHomeActivityTest extends ProcessTestBase {

	private PersonalHomeActivity open(String mobile, int identity) throws Exception {
		start(mobile);
		// The identity is set before the activity is built; the later tests show the apply path
		// differing by it.
		AlrorexUserManager.getInstance().setIdentity(new JSONObject().put("roleType", identity));
		PersonalHomeActivity activity = Robolectric.buildActivity(PersonalHomeActivity.class).setup().get();
		SeekBar amounts = (SeekBar) activity.findViewById(R.id.tsb_home_list_top_amounts);
		// The slider is enabled once the amounts are loaded; until then its max and progress say
		// nothing.
		await(() -> amounts.isEnabled());
		return activity;
	}

	private static String text(PersonalHomeActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheServersAmountsAndTenorsAndThePaymentOfTheChosenPair() throws Exception {
		PersonalHomeActivity activity = open("13900000701", 2);
		SeekBar amounts = (SeekBar) activity.findViewById(R.id.tsb_home_list_top_amounts);
		// Max 4 means five amount steps, 0 to 4, and progress 4 is the largest, 8000.
		assertEquals(4, amounts.getMax());
		assertEquals(4, amounts.getProgress());
		RadioGroup tenors = (RadioGroup) activity.findViewById(R.id.radio_group_tenor_select);
		assertEquals("14天", ((TextView) tenors.getChildAt(0)).getText().toString());
		assertEquals("12个月", ((TextView) tenors.getChildAt(3)).getText().toString());
		// Only four tenors are offered, so the fifth radio button is hidden.
		assertEquals(View.GONE, tenors.getChildAt(4).getVisibility());
		// the largest amount with its longest tenor: 8000 in 12 months at 1.3% a month
		assertEquals("8000", text(activity, R.id.tv_home_list_view_top_pay_front));
		assertEquals("724.33元", text(activity, R.id.tv_home_list_view_top_payed));

		// dragged to 1000, which 12 and 6 months are not offered for: the tenor falls to 3 months
		HomePageFrament page = (HomePageFrament) activity.getSupportFragmentManager().findFragmentByTag(HomePageFrament.TAG);
		// Calls the fragment's listener directly with progress 0, the smallest step, as a user
		// drag would.
		page.onProgressChanged(amounts, 0, true);
		// The toast says the tenor was adjusted to fit the low amount.
		assertEquals(activity.getString(R.string.calculator_adjust_tenor_for_low_amount), ShadowToast.getTextOfLatestToast());
		assertEquals("1000", text(activity, R.id.tv_home_list_view_top_pay_front));
		assertEquals("343.38元", text(activity, R.id.tv_home_list_view_top_payed));
		assertEquals("3个月", text(activity, R.id.tv_home_list_view_top_pay_date));
	}

	@Test
	public void noticesShowOnceAfterARefresh() throws Exception {
		start("13900000701");
		server.global.getJSONArray("promotions").add(com.alibaba.fastjson.JSON.parseObject(
				"{\"resource\":\"home_notice\",\"values\":[{\"text\":\"通知一\"},{\"text\":\"通知二\"}]}"));
		ActivityController<PersonalHomeActivity> home = Robolectric.buildActivity(PersonalHomeActivity.class).setup();
		ViewFlipper notices = (ViewFlipper) home.get().findViewById(R.id.flipper);
		// Two notice texts give two flipper children once the promotions load.
		await(() -> notices.getChildCount() == 2);
		// Pause then resume triggers the refresh. settle lets it finish, so a second fill would
		// show as four children.
		home.pause().resume();
		settle();
		assertEquals(2, notices.getChildCount());
	}

	@Test
	public void aStudentMayApplyAndGoesToTheSubmission() throws Exception {
		PersonalHomeActivity activity = open("13900000701", AlrorexUserManager.IDENTITY_STUDENT);
		// A drawable on the apply button shows that applying is offered to this identity.
		assertNotNull(((ImageView) activity.findViewById(R.id.btn_home_list_view_top_apply)).getDrawable());
		activity.findViewById(R.id.btn_home_list_view_top_apply).performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(NSSubmitApplicationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withAnApplicationOpenTheFirstUnfinishedStepOpens() throws Exception {
		PersonalHomeActivity activity = open("13900000702", 2);
		// the open application's row shows the tenor applied for
		ListView list = (ListView) activity.findViewById(R.id.fragment_home_listView);
		await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
		// Rows come after the list headers, so the first application sits at the header count.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("3个月(3期)", ((TextView) row.findViewById(R.id.tv_fg_home_tenor)).getText().toString());
		activity.findViewById(R.id.btn_home_list_view_top_apply).performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		// one contact only: the contacts step, in process mode
		assertEquals(ApplyContactActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra(BaseProcessActivity.PROCESS_MODE, false));
	}
}
