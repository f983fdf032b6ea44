/*
 * Checks the screen shown after a loan is confirmed. prepare signs a user in and adds a
 * withdraw_page promotion to the stub server. It then loads the promotions through the API and
 * stores a service phone. open starts the activity with a LoanApplication as its launch extra. A
 * short-term product gets one banner row, whose click opens a web page with the banner's url, and
 * the OK button finishes the screen. Another product gets an empty list.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.config.DataManager;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoansConfirmSucceedActivityTest extends ProcessTestBase {

	/** The promotions as the home page loads them, with a withdraw_page banner; the service phone as synced. */
	private void prepare() throws Exception {
		start("13900000701");
		// The banner is added to the server's shared data after start, so it is in place before
		// the promotion request below is made.
		server.global.getJSONArray("promotions").add(JSON.parseObject("{\"resource\": \"withdraw_page\", \"values\": "
				+ "[{\"image\": \"/start/images/banner_share.png\", \"text\": \"提现有礼\", \"url\": \"https://h5.example/act/withdraw\"}]}"));
		Application app = RuntimeEnvironment.getApplication();
		final AtomicBoolean loaded = new AtomicBoolean();
		AlrorexApi.getPromotionInfo(new JSONArrayProcessor(app) {
			@Override
			public void success(JSONArray json) {
				loaded.set(true);
			}
		});
		// Waits for the promotion request to succeed before any screen opens. await stops after at
		// most 300 rounds without failing, so a missed load only shows up in the later assertions.
		await(loaded::get);
		// commit writes synchronously, so the phone number is stored before the activity is
		// created.
		app.getSharedPreferences(DataManager.CONFIG, Context.MODE_PRIVATE).edit()
				.putString(DataManager.SERVICE_TELL, "4008001234").commit();
	}

	private LoansConfirmSucceedActivity open(String product) {
		LoanApplication loan = new LoanApplication();
		loan.setProduct(product);
		// as LoansConfirmSucceedActivity.launch puts it
		Bundle extras = new Bundle();
		extras.putSerializable(BaseActivity.PARAMS, loan);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoansConfirmSucceedActivity.class).putExtras(extras);
		// setup runs create, start and resume, so the views are filled in when the activity is
		// returned.
		return Robolectric.buildActivity(LoansConfirmSucceedActivity.class, intent).setup().get();
	}

	@Test
	public void aShortTermLoanShowsTheWithdrawBannersAndTheServicePhone() throws Exception {
		prepare();
		LoansConfirmSucceedActivity activity = open("WLD-Shortterm-1M");
		// The stored 4008001234 is expected grouped 3-3-4, as 400-800-1234.
		assertEquals("400-800-1234", ((TextView) activity.findViewById(R.id.textView3)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.fragment_loancomfir_listView);
		assertEquals(1, list.getAdapter().getCount());

		// getView builds row 0 fresh. Clicking its banner image must start a web screen whose
		// webLink extra is the banner's url.
		list.getAdapter().getView(0, null, list).findViewById(R.id.iv_fg_home_banner).performClick();
		assertEquals("https://h5.example/act/withdraw", shadowOf(activity).getNextStartedActivity().getStringExtra("webLink"));
		activity.findViewById(R.id.btn_seek_ok).performClick();
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void otherProductsShowNoBanner() throws Exception {
		prepare();
		LoansConfirmSucceedActivity activity = open("WLD-Installment");
		assertEquals(0, ((ListView) activity.findViewById(R.id.fragment_loancomfir_listView)).getAdapter().getCount());
	}
}
