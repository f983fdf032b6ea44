/*
 * Walks a pushed-back loan application through each of its reasons and then its resubmission,
 * against a stub backend that WebTests starts for one user. The application is parsed from the
 * server's own record, so the list follows the seeded reasons: a tenor header, one row per reason,
 * then a footer holding the submit button. Each reason's page is built from the intent the list
 * started and then completed, after which the list screen is paused and resumed so its rows show
 * their status. The resubmit screen receives the original id, and the test waits until the stored
 * state becomes applied.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.PushBackReasonBean;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoanPushBackActivityTest {

	private static final String MOBILE = "13900000901";
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = WebTests.start(MOBILE);
		// clearReasonCache is static, so it runs in every test; otherwise reasons cached by an
		// earlier test could be reused.
		PushBackReasonBean.clearReasonCache();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void everyReasonDoneThenTheApplicationIsResubmitted() throws Exception {
		LoanApplication application = JSON.parseArray(
				server.user(MOBILE).getJSONArray("loanApplications").toJSONString(), LoanApplication.class).get(0);
		Bundle bundle = new Bundle();
		bundle.putSerializable(BaseActivity.PARAMS, application);
		ActivityController<LoanPushBackActivity> controller = Robolectric
				.buildActivity(LoanPushBackActivity.class, new Intent().putExtras(bundle)).setup();
		LoanPushBackActivity screen = controller.get();
		ListView list = (ListView) screen.findViewById(R.id.content_pushback);
		// The list has a header and a footer, so the wrapped count of 2 is the reasons alone:
		// position 0 is the header, 1 and 2 are the reasons, and 3 is the footer.
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		assertEquals(2, rows.getWrappedAdapter().getCount());
		assertEquals("借款期限：3个月(3期)", rowText(list, 0, R.id.tv_push_back_tenor));
		assertEquals("其他资料", rowText(list, 1, R.id.push_back_reason_text));
		assertEquals("工作证明", rowText(list, 2, R.id.push_back_reason_text));

		// The footer view is fetched once, and the same submit button is clicked again later.
		View submit = rows.getView(3, null, list).findViewById(R.id.push_back_submit_btn);
		submit.performClick();
		// With reasons still undone, submitting only shows a toast.
		assertEquals(screen.getString(R.string.push_back_process_not_complete), ShadowToast.getTextOfLatestToast());

		// reason code 0: the confirmation page
		list.performItemClick(null, 1, 1);
		// Rows open their pages as plain started activities, not for a result.
		Intent confirm = shadowOf(screen).getNextStartedActivity();
		assertEquals(PushBackActivity.class.getName(), confirm.getComponent().getClassName());
		PushBackActivity confirmPage = Robolectric.buildActivity(PushBackActivity.class, confirm).setup().get();
		confirmPage.findViewById(R.id.btn_next).performClick();
		assertTrue(confirmPage.isFinishing());

		// reason code 4: a photo of the employment proof, taken and uploaded
		list.performItemClick(null, 2, 2);
		Intent photo = shadowOf(screen).getNextStartedActivity();
		assertEquals(PushBackEmpolymentProofActivity.class.getName(), photo.getComponent().getClassName());
		final PushBackEmpolymentProofActivity photoPage = Robolectric
				.buildActivity(PushBackEmpolymentProofActivity.class, photo).setup().get();
		// takePhoto, shared with the photo page's own test, fills the EMPLOYMENT_PROOF_1 slot and
		// uploads it for this user.
		AddUnfixedPhotoActivityTest.takePhoto(photoPage, DocumentDefine.EMPLOYMENT_PROOF_1, server, MOBILE);
		ListView grid = (ListView) photoPage.findViewById(R.id.hgv_add_photo);
		((HeaderViewListAdapter) grid.getAdapter()).getView(1, null, grid).findViewById(R.id.push_back_submit_btn).performClick();
		assertTrue(photoPage.isFinishing());

		// The test relies on the pause and resume to refresh the rows, which is what makes both
		// status labels visible.
		controller.pause().resume();
		assertEquals(View.VISIBLE, rowView(list, 1).findViewById(R.id.push_back_reason_status_text).getVisibility());
		assertEquals(View.VISIBLE, rowView(list, 2).findViewById(R.id.push_back_reason_status_text).getVisibility());

		// the process defaults, which the resubmit must not show
		AppApplication.amount = "300";
		AppApplication.tenor = "1M";
		submit.performClick();
		Intent resubmit = shadowOf(screen).getNextStartedActivity();
		assertEquals(NSSubmitApplicationActivity.class.getName(), resubmit.getComponent().getClassName());
		String updateId = resubmit.getBundleExtra(BaseActivity.PARAMS).getString("updateId");
		// updateId is the id of the seeded application record.
		assertEquals("901-1", updateId);
		NSSubmitApplicationActivity submitPage = Robolectric.buildActivity(NSSubmitApplicationActivity.class, resubmit).setup().get();
		assertEquals("￥3000", ((TextView) submitPage.findViewById(R.id.tv_saa_amount)).getText().toString());
		assertEquals("3个月(3期)", ((TextView) submitPage.findViewById(R.id.tv_saa_toner)).getText().toString());
		// The update is called directly with that id, and the await then polls the stored record
		// until the server marks it applied.
		submitPage.updateLoanApplication(updateId);
		final JSONObject stored = server.user(MOBILE).getJSONArray("loanApplications").getJSONObject(0);
		WebTests.await(() -> "applied".equals(stored.getString("state")));
	}

	/**
	 * Builds a fresh view for the position, with no view to reuse, so it reflects the adapter's
	 * current data.
	 */
	private static View rowView(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) rowView(list, position).findViewById(id)).getText().toString();
	}
}
