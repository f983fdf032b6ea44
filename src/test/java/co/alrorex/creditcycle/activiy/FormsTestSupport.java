package co.alrorex.creditcycle.activiy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import co.alrorex.anxin.AppRun;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Starts the backend replacement, points the app at it and signs in the seeded user. */
public abstract class FormsTestSupport {
    static final String MOBILE = "13800000005";
    BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Screens a test leaves open stay registered on the default bus with their cells: start
        // each test with a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = new BackendServer().start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(EnvManager.ENV, Context.MODE_PRIVATE).edit()
                .putString("rock2Server", server.url()).putString("Alrorex_Server_V4", server.url()).commit();
        EnvManager.getInstance().initEnv(app);
        AppRun.login(server, MOBILE, "01258");
        AlrorexCacheManager.getInstance().clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** The views of a type under root, in layout order. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
