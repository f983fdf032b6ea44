/*
 * Drives the loan list screen against a stub backend that is started before and stopped after each
 * test. The screen is opened with a handed-over list of applications and a type extra. An empty
 * handed list brings a toast that depends on type, while for a user with applications the server's
 * four rows fill the list. A pull-down on the refresh layout after the server stops must end in
 * the failed-refresh state. StateUtil.loansRepaytime is tested on its own with a bare TextView.
 */
package co.alrorex.comm.activity;

import static co.alrorex.creditcycle.activiy.LoanScreens.await;
import static co.alrorex.creditcycle.activiy.LoanScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.AppRun;
import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.util.StateUtil;
import co.alrorex.creditcycle.activiy.LoanScreens;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyLoanlistSearchActivityTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = LoanScreens.serve();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The old list as the home promotion opens it: with the user's applications handed over. */
	private static MyLoanlistSearchActivity open(ArrayList<LoanApplication> handed, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLoanlistSearchActivity.class);
		intent.putExtra("LoanApplication", handed);
		intent.putExtra("type", type);
		return Robolectric.buildActivity(MyLoanlistSearchActivity.class, intent).setup().get();
	}

	@Test
	public void anEmptyHandedListSaysWhatIsMissingAndTheServersListReplacesIt() throws Exception {
		AppRun.login(server, "13900000699", "01258");
		open(new ArrayList<LoanApplication>(), 1);
		// Type 1 is expected to give the toast about missing repayment records, and type 0 the one
		// about missing loan records.
		assertEquals("当前账号没有还款记录", ShadowToast.getTextOfLatestToast());
		open(new ArrayList<LoanApplication>(), 0);
		assertEquals("当前账号没有贷款记录", ShadowToast.getTextOfLatestToast());

		AppRun.login(server, "13900000601", "01258");
		MyLoanlistSearchActivity activity = open(new ArrayList<LoanApplication>(), 0);
		ListView list = (ListView) activity.findViewById(R.id.lv_loan);
		// The list starts from the empty handed list and reaches four rows only once the server's
		// answer arrives.
		await(() -> list.getAdapter().getCount() == 4);
		assertEquals("审批通过,请确认", text(list.getAdapter().getView(0, null, list), R.id.ll_fg_home_new_state_item));
	}

	@Test
	public void aRepayingLoanShowsItsFirstAndFinalDueDates() {
		LoanApplication loan = new LoanApplication();
		loan.setState("disbursed");
		loan.setTenor("3M");
		loan.setApplied_at("2016-05-03T10:00:00");
		loan.setDue_datetime_1m("2016-06-03T00:00:00");
		loan.setDue_datetime("2016-08-03T00:00:00");
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		// Expects the first-month due date and the final due date, date part only, joined by a
		// slash.
		StateUtil.loansRepaytime(view.getContext(), view, "disbursed", loan);
		assertEquals("2016-06-03/2016-08-03", view.getText().toString());
	}

	@Test
	public void aPullWhoseRequestFailsEndsTheRefresh() throws Exception {
		AppRun.login(server, "13900000601", "01258");
		MyLoanlistSearchActivity activity = open(new ArrayList<LoanApplication>(), 0);
		await(() -> ((ListView) activity.findViewById(R.id.lv_loan)).getAdapter().getCount() == 4);
		// Stopping the server makes the refresh request started by the pull fail.
		server.stop();
		View layout = activity.findViewById(R.id.ptrl_loan);
		// Down at y 0, then move and up at y 2000, is a long enough drag to trigger the pull
		// refresh.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : 2000, 0));
		// Right after release the state text shows refreshing; the wait that follows is for the
		// failure text.
		assertEquals("正在刷新…", text(activity, R.id.state_tv));
		await(() -> "刷新失败".equals(text(activity, R.id.state_tv)));
	}
}
