package co.alrorex.comm.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import co.alrorex.anxin.AppRun;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** What the web part's tests share: the backend replacement, a signed-in user, waiting. */
final class WebTests {

	private WebTests() {
	}

	/** Starts the server, points the app at it and signs the user in. */
	static BackendServer start(String mobile) throws Exception {
		BackendServer server = new BackendServer().start();
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences(EnvManager.ENV, Context.MODE_PRIVATE).edit()
				.putString("rock2Server", server.url()).putString("node_host", server.url())
				.putString("wedefendApplogsServer", server.url() + "/applogs").commit();
		EnvManager.getInstance().initEnv(app);
		AppRun.login(server, mobile, "01258");
		AlrorexCacheManager.getInstance().clear();
		return server;
	}

	/** Lets the main looper and the request threads run until the condition holds (at most 5 s). */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.call());
	}
}
