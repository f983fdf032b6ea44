/*
 * Exercises how the withdrawal screen, a BankCardActivity, reacts to the bank card stored for one
 * user on the stub server. withCard rewrites that card's state, policyState, renew flag and
 * bankId, opens the screen through withdrawals and waits for the card row; confirm then checks the
 * alert text, taps its button and returns whatever screen was started. The first test walks the
 * states one after another, each on a newly opened screen, and the second removes the card
 * entirely.
 */
package co.alrorex.comm.activity;

import static co.alrorex.creditcycle.activiy.LoanScreens.await;
import static co.alrorex.creditcycle.activiy.LoanScreens.text;
import static co.alrorex.creditcycle.activiy.LoanScreens.withdrawals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import co.alrorex.anxin.R;
import co.alrorex.creditcycle.activiy.LoanScreens;
import co.alrorex.creditcycle.activiy.WithdrawalsActivity_v4;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
	private static final String MOBILE = "13900000601";
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		// LoanScreens.serve starts the stub backend for each test, and tearDown stops it after.
		server = LoanScreens.serve();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The withdrawal screen (a BankCardActivity) of a user whose card is in that state. */
	private WithdrawalsActivity_v4 withCard(String state, String policyState, boolean renew, int bankId) throws Exception {
		// The card object is edited in place in the server's user record, so the change has to
		// happen before withdrawals loads the screen.
		JSONObject card = server.user(MOBILE).getJSONObject("bankCard");
		card.put("state", state);
		card.put("policyState", policyState);
		card.put("renew", renew);
		card.put("bankId", bankId);
		WithdrawalsActivity_v4 activity = withdrawals(server, MOBILE, 8000);
		// The tests read alertDialog right after this returns, so the wait has to cover the card
		// data arriving.
		await(() -> activity.findViewById(R.id.rl_card_info).getVisibility() == View.VISIBLE);
		return activity;
	}

	/** Checks the dialog's text and taps its button; returns the screen that opened, if any. */
	private static Intent confirm(BankCardActivity activity, int message) throws Exception {
		// The dialog's root view is reached through its content text view.
		View dialog = activity.alertDialog.findViewById(R.id.tv_alert_content).getRootView();
		assertEquals(activity.getString(message), text(dialog, R.id.tv_alert_content));
		dialog.findViewById(R.id.btn_alert_ok).performClick();
		// Either outcome ends the wait: a started screen, or alertDialog cleared to null when the
		// button only closes it.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.alertDialog == null);
		// This is null when nothing was started, as in the "wait" case.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachVerificationStateLeadsToItsDialogOrScreen() throws Exception {
		// verified and signed: no dialog
		assertNull(withCard("pass", "02", false, 1).alertDialog);

		// wrong card information: fixed on the bind screen, the old card shown when it may be renewed
		Intent bind = confirm(withCard("fault", "02", true, 1), R.string.changed_bankcard_info);
		assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
		// renew set to true is what puts old_needshow and the old card number into the bind
		// intent.
		assertTrue(bind.getBooleanExtra("old_needshow", false));
		assertEquals("6228480402564890018", bind.getStringExtra("old_cardNo"));

		// State "fail" shows its own message but leads to the same bind screen.
		bind = confirm(withCard("fail", "02", false, 1), R.string.changed_bankcard_fail);
		assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());

		// change under review: the dialog only closes
		assertNull(confirm(withCard("wait", "02", false, 1), R.string.changed_bankcard_wait));

		// not signed: signing goes by the card's pay channel, bank 1 binds in the app, bank 2 on the web
		bind = confirm(withCard("pass", "01", false, 1), R.string.changed_bankcard_sign_mian_mi);
		assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
		// With renew false, old_needshow is passed as false; the default of true in the call
		// proves the extra is actually present.
		assertFalse(bind.getBooleanExtra("old_needshow", true));
		// bankId 2 takes the web signing path, and state "init" with policyState "01" still gives
		// the signing dialog.
		Intent web = confirm(withCard("init", "01", false, 2), R.string.changed_bankcard_sign_mian_mi);
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		// webLink holds only a path, with no host.
		assertEquals("/bank_card/bind_page", web.getStringExtra("webLink"));
	}

	@Test
	public void withoutACardTheCardRowOpensTheBindScreen() throws Exception {
		// With the bankCard key removed, the screen shows rl_no_card instead of rl_card_info.
		server.user(MOBILE).remove("bankCard");
		WithdrawalsActivity_v4 activity = withdrawals(server, MOBILE, 8000);
		await(() -> activity.findViewById(R.id.rl_no_card).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.rl_no_card).performClick();
		Intent bind = shadowOf(activity).getNextStartedActivity();
		assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
		// No old card extras are passed when there is no card.
		assertFalse(bind.hasExtra("old_cardNo"));
	}
}
