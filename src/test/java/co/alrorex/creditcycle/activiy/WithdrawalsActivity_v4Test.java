/*
 * Tests the withdrawal screen, built by LoanScreens.withdrawals for a user and credit line against
 * a stub backend. The tests check how tenor choices are laid out by their count, that the amount
 * field still works when the tenor request fails, and that bad amounts show errors. They also
 * check the monthly repayment figure and the hand-off of amount, tenor and bank card to the OTP
 * screen.
 */
package co.alrorex.creditcycle.activiy;

import static co.alrorex.creditcycle.activiy.LoanScreens.await;
import static co.alrorex.creditcycle.activiy.LoanScreens.text;
import static co.alrorex.creditcycle.activiy.LoanScreens.withdrawals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import co.alrorex.anxin.AppRun;
import co.alrorex.anxin.R;
import co.alrorex.comm.activity.WithdrawalsOtpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalsActivity_v4Test {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		// No login here: the helper or the test itself logs in the user it needs.
		server = LoanScreens.serve();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void upToFourTenorsAreRadioButtonsAndMoreGoOnTheSeekBar() throws Exception {
		// User 601 with an 8000 line gets four tenors, 3 to 12 months, shown as radio buttons with
		// the seek bar row hidden.
		WithdrawalsActivity_v4 four = withdrawals(server, "13900000601", 8000);
		assertEquals(View.VISIBLE, four.findViewById(R.id.rg_withdrawals_tenor).getVisibility());
		assertEquals(View.GONE, four.findViewById(R.id.ll_installment).getVisibility());
		assertEquals("3个月", text(four, R.id.rb_withdrawals0));
		assertEquals("12个月", text(four, R.id.rb_withdrawals3));

		WithdrawalsActivity_v4 six = withdrawals(server, "13900000602", 30000);
		assertEquals(View.GONE, six.findViewById(R.id.rg_withdrawals_tenor).getVisibility());
		SeekBar seekBar = (SeekBar) six.findViewById(R.id.sb_withdrawals_tenors);
		// Six tenors map to seek positions 0 to 5; position 0 reads 3 months and position 5 reads
		// 24 months.
		assertEquals(5, seekBar.getMax());
		assertEquals("3个月", text(six, R.id.tv_withdrawals_tenor));
		seekBar.setProgress(5);
		assertEquals("24个月", text(six, R.id.tv_withdrawals_tenor));
	}

	@Test
	public void anAmountIsTakenWhenTheTenorRequestFailed() throws Exception {
		// Removing the withdrawal entry from the backend's globals makes the tenor request fail.
		server.global.remove("withdrawal");
		AppRun.login(server, "13900000601", "01258");
		// The activity is built by hand here, with the credit line passed as a float extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsActivity_v4.class).putExtra(WithdrawalsActivity_v4.AVL_CREDIT_LINE, 8000f);
		WithdrawalsActivity_v4 activity = Robolectric.buildActivity(WithdrawalsActivity_v4.class, intent).setup().get();
		// The error dialog shows that the failed request has been handled before the amount is
		// typed.
		await(() -> ShadowDialog.getLatestDialog() != null);
		((EditText) activity.findViewById(R.id.et_withdrawals_amount)).setText("5000");
		assertEquals("5000元", text(activity, R.id.tv_withdrawals_amount));
	}

	@Test
	public void amountOffTheRulesShowsItsErrorAndAValidOneGoesToTheOtpScreen() throws Exception {
		WithdrawalsActivity_v4 activity = withdrawals(server, "13900000601", 8000);
		// Bank card tail 0018 shows the card data has loaded, which the valid submit below needs.
		await(() -> text(activity, R.id.tv_withdrawals_bank_number).equals("尾号(0018)"));
		EditText amount = (EditText) activity.findViewById(R.id.et_withdrawals_amount);
		View submit = activity.findViewById(R.id.btn_withdrawals_submit);
		// Below the 500 minimum, above the 8000 line, not a multiple of 100, and an eleven-digit
		// amount, which gets the over-limit message.
		String[][] cases = {{"300", "最少需提现500元"}, {"9000", "最多可提8000现元"}, {"1250", "提现金额需为100元的倍数"},
				{"12345678901", "最多可提8000现元"}};
		for (String[] c : cases) {
			amount.setText(c[0]);
			submit.performClick();
			assertEquals(c[1], text(activity, R.id.tv_withdrawals_amount_error));
		}

		amount.setText("5000");
		// The second radio button is the 6-month tenor, shown as 6 periods on the next screen.
		activity.findViewById(R.id.rb_withdrawals1).performClick();
		// 6 months at 1.2% a month: 1737.36 a month for 10000
		assertEquals("每月需还：¥868.68", text(activity, R.id.tv_withdrawals_average));
		submit.performClick();

		Intent otp = shadowOf(activity).getNextStartedActivity();
		assertEquals(WithdrawalsOtpActivity.class.getName(), otp.getComponent().getClassName());
		// 11 is the card id the backend holds for user 601.
		assertEquals(11, otp.getIntExtra("BANK_CARD_ID", 0));
		WithdrawalsOtpActivity screen = Robolectric.buildActivity(WithdrawalsOtpActivity.class, otp).setup().get();
		assertEquals("提现金额：5000元", text(screen, R.id.tv_withdrawals_amount));
		assertEquals("借款期数：6期", text(screen, R.id.tv_withdrawals_tenor));
		assertEquals("提现至：中国工商银行(尾号0018)", text(screen, R.id.tv_withdrawals_bankcard));
	}
}
