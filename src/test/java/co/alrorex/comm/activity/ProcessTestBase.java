package co.alrorex.comm.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import co.alrorex.anxin.AppRun;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;

import com.alibaba.fastjson.JSONArray;

import java.util.function.BooleanSupplier;

import org.junit.After;

import stubserver.BackendServer;

/** The backend replacement, the app pointed at it and a session of the given user. */
public abstract class ProcessTestBase {

	protected BackendServer server;
	protected String mobile;

	protected void start(String mobile) throws Exception {
		this.mobile = mobile;
		server = new BackendServer().start();
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("ENV", Context.MODE_PRIVATE).edit().putString("rock2Server", server.url())
				.putString("h5Server", server.url()).putString("Alrorex_Server_V4", server.url())
				.putString("wedefendApplogsServer", server.url()).putString("wedefendToolsServer", server.url())
				.commit();
		EnvManager.getInstance().initEnv(app);
		// a new session: nothing of an earlier user stays cached
		AlrorexCacheManager.getInstance().clear();
		AppRun.login(server, mobile, "01258");
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	protected static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper and the requests in flight run for half a second. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** What the server holds under that key for the user. */
	protected JSONArray held(String key) {
		JSONArray list = server.user(mobile).getJSONArray(key);
		return list == null ? new JSONArray() : list;
	}
}
