/*
 * Helpers shared by the loan screen tests. serve starts a backend replacement and writes its URL
 * into the environment preferences as the main server and, with a /node suffix, as the node host.
 * It then reloads the environment and inserts two banks into the local database. await drives the
 * main looper until a condition holds, and text reads a TextView. withdrawals signs a user in and
 * opens the withdrawal screen with a given available credit, returning once tenor text shows.
 */
package co.alrorex.creditcycle.activiy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.AppRun;
import co.alrorex.comm.api.bean.Bank;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.config.EnvManager;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** What the loan screens' tests share: the backend replacement, the banks, waiting. */
public class LoanScreens {

	/** Starts the backend replacement and points the app's environment at it. */
	public static BackendServer serve() throws Exception {
		BackendServer server = new BackendServer().start();
		Context app = RuntimeEnvironment.getApplication();
		// The preferences are committed before loadEnv, so the environment reads the new
		// addresses.
		app.getSharedPreferences(EnvManager.ENV, Context.MODE_PRIVATE).edit().putString("rock2Server", server.url())
				.putString("node_host", server.url() + "/node").commit();
		EnvManager.getInstance().loadEnv(app);
		ArrayList<Bank> banks = new ArrayList<>();
		banks.add(new Bank(1, "中国工商银行", ""));
		banks.add(new Bank(2, "招商银行", ""));
		// The database is opened only to insert the two banks, with ids 1 and 2, and is closed
		// again straight after.
		DatabaseImpl db = new DatabaseImpl(app);
		db.insertBanks(banks);
		db.close();
		return server;
	}

	public static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 300 rounds of idling and then sleeping 10 ms, about three seconds, before the
		// final assertion fails the test on a timeout.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The withdrawal screen of that user with that available credit once tenors have come. */
	public static WithdrawalsActivity_v4 withdrawals(BackendServer server, String mobile, float line) throws InterruptedException {
		AppRun.login(server, mobile, "01258");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsActivity_v4.class);
		intent.putExtra(WithdrawalsActivity_v4.AVL_CREDIT_LINE, line);
		WithdrawalsActivity_v4 activity = Robolectric.buildActivity(WithdrawalsActivity_v4.class, intent).setup().get();
		// Text in either the first tenor radio button or the tenor field counts as the tenors
		// having arrived.
		await(() -> !text(activity, co.alrorex.anxin.R.id.rb_withdrawals0).isEmpty()
				|| !text(activity, co.alrorex.anxin.R.id.tv_withdrawals_tenor).isEmpty());
		return activity;
	}
}
