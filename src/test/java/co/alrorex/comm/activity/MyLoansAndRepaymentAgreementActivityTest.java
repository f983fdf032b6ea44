/*
 * Launches the agreement screen from a plain host activity twice: once with an application id and
 * a bank card id, and once with the id only. Each time it reads the url the WebView last loaded.
 * That url must carry the application id in its path and a channel parameter, with bank_card_id
 * last and left empty when no card is given.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import co.alrorex.anxin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyLoansAndRepaymentAgreementActivityTest {

	private BackendServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loadsTheAgreementOfTheApplicationAndCardOrOfNoCard() throws Exception {
		server = WebTests.start("13900000601");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// launch only records the intent on the host, and the screen is then built from that
		// intent.
		MyLoansAndRepaymentAgreementActivity.launch(host, "601-4", "11");
		MyLoansAndRepaymentAgreementActivity screen = Robolectric.buildActivity(
				MyLoansAndRepaymentAgreementActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		String url = shadowOf((WebView) screen.findViewById(R.id.wv_loans_rep)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "/api/v3/loan_applications/601-4/agreement?channel="));
		assertTrue(url, url.endsWith("&bank_card_id=11"));

		MyLoansAndRepaymentAgreementActivity.launch(host, "601-4");
		screen = Robolectric.buildActivity(MyLoansAndRepaymentAgreementActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		url = shadowOf((WebView) screen.findViewById(R.id.wv_loans_rep)).getLastLoadedUrl();
		// With no card the parameter is still present, just with no value.
		assertTrue(url, url.endsWith("&bank_card_id="));
	}
}
