package co.alrorex.anxin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.reconstruction.config.EnvManager;
import com.alibaba.fastjson.JSONObject;
import info.ralrovan.personalsocialreport.other.RequestManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/**
 * Runs the app against the backend replacement: starts the server, writes its address into the
 * app's ENV setting and loads it (and the social-report SDK's server setting), keeps a user's session the way the gesture login stores it, and
 * lets the main looper and the request threads settle.
 */
public final class AppRun {
	public final BackendServer server;
	public final Application app;

	public AppRun() throws IOException {
		server = new BackendServer().start();
		app = RuntimeEnvironment.getApplication();
		String url = server.url();
		app.getSharedPreferences(EnvManager.ENV, Context.MODE_PRIVATE).edit()
				.putString("rock2Server", url).putString("Alrorex_Server_V4", url)
				.putString("h5Server", url).putString("node_host", url)
				.putString("wedefendApplogsServer", url + "/applogs")
				.putString("wedefendToolsServer", url + "/tools").commit();
		EnvManager.getInstance().loadEnv(app);
		RequestManager.setSdkServer(url);
	}

	/** Stores the session of that seeded user behind the gesture, as the gesture login does. */
	public AppRun login(String mobile, String gesture) {
		login(server, mobile, gesture);
		return this;
	}

	/**
	 * Stores the user's current session on that server behind the gesture; a user the seed gives
	 * no token gets one on the server first, as the (absent) login screen's login would.
	 */
	public static void login(BackendServer server, String mobile, String gesture) {
		JSONObject user = server.user(mobile);
		if (user.getString("token") == null) {
			user.put("token", "tk-" + mobile);
		}
		AlrorexUserManager.getInstance().saveUserSecuritySignToSP(RuntimeEnvironment.getApplication(), gesture,
				"{\"X-User-Mobile\":\"" + mobile + "\",\"X-User-Token\":\"" + user.getString("token") + "\"}");
	}

	/** Runs the main looper until the condition holds (at most 10 s). */
	public static boolean settle(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Runs the main looper for that long, so that requests started now answer. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		settle(() -> System.currentTimeMillis() > end);
	}

	/** The texts of the shown text views under that view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** Lets the requests still running answer within this test, then stops the server. */
	public void stop() {
		settle(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}
}
