/*
 * Checks the API layer end to end against a stub backend with a logged-in user. setUp starts the
 * stub, points both server settings at it, logs in and clears the cache. Each request then reports
 * to a processor that writes "success" or an error line into result, and the JSON into data. await
 * idles the main looper until result is set, so a test must reset result to null before each
 * further call. Some calls are expected to answer at once from the cache, and those are checked
 * without await.
 */
package co.alrorex.comm.reconstruction.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Button;

import co.alrorex.anxin.AppRun;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;
import co.alrorex.creditcycle.api.JSONObjectProcessorV4;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlrorexApiTest {

    /**
     * Used both to log in and to look up this user's record on the stub.
     */
    private static final String MOBILE = "13900001001";

    private BackendServer server;
    private Activity activity;
    /** What the processor was told: "success" or "error <status> <message>". */
    private String result;
    /**
     * The last JSON object given to a success callback, read by the asserts.
     */
    private JSONObject data;

    /**
     * The cache is cleared after login so that a read cached by an earlier test cannot answer from
     * stale data.
     */
    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        pointAt(server.url());
        AppRun.login(server, MOBILE, "01258");
        AlrorexCacheManager.getInstance().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes both server keys with commit, which is synchronous, before initEnv reads the
     * preferences back; apply could leave initEnv reading the old values.
     */
    private void pointAt(String url) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("ENV", Context.MODE_PRIVATE).edit().putString("rock2Server", url)
                .putString("Alrorex_Server_V4", url).commit();
        EnvManager.getInstance().initEnv(app);
    }

    /**
     * Up to 500 rounds of idle plus 10 ms (about 5 seconds). The loop stops as soon as result is
     * non-null, so it must be cleared before each new call.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", result);
    }

    /**
     * Records the payload and "success", or the status with the server's message field, such as
     * "error 400 ...".
     */
    private JSONObjectProcessor objectProcessor() {
        return new JSONObjectProcessor(activity) {
            @Override
            public void success(JSONObject json) {
                data = json;
                result = "success";
            }

            @Override
            public void error(int status, JSONObject json) {
                result = "error " + status + " " + json.optString("message");
            }
        };
    }

    @Test
    public void readIsCachedAndAnsweredFromCache() throws Exception {
        Button button = new Button(activity);
        // The button is passed as the control view; it is expected to be disabled while the
        // request runs and enabled again after the answer.
        AlrorexApi.getProfile(new JSONObjectProcessor(activity, button) {
            @Override
            public void success(JSONObject json) {
                data = json;
                result = "success";
            }
        });
        assertFalse("control view disabled while the request runs", button.isEnabled());
        await();
        assertTrue(button.isEnabled());
        assertEquals("张三", data.getString("name"));

        // The stub's profile changes after the first read, yet the second call must return the old
        // name synchronously from the cache.
        server.user(MOBILE).getJSONObject("profile").put("name", "李四");
        result = null;
        AlrorexApi.getProfile(objectProcessor());
        assertEquals("answered at once from the cache", "success", result);
        assertEquals("张三", data.getString("name"));
    }

    @Test
    public void everyRequestCarriesTheUserHeaders() throws Exception {
        // The route echoes the request headers back as the body; header names arrive in lower
        // case.
        server.route("GET", "/headers", call -> BackendServer.Reply.ok(call.headers));
        AlrorexApiFactory.executeGet(server.url() + "/headers", objectProcessor());
        await();
        assertEquals(MOBILE, data.getString("x-user-mobile"));
        assertEquals("1", data.getString("x-source-id"));
        assertEquals(EnvManager.getInstance().getAppVersionName(), data.getString("x-app-version"));
        assertEquals("application/json", data.getString("content-type"));
    }

    @Test
    public void refusedWriteShowsServerMessage() throws Exception {
        // A two-digit code is refused with status 400, and the server's own message reaches the
        // processor.
        AlrorexApi.createSecurityCode(new JSONObject().put("security_code", "12"), objectProcessor());
        await();
        assertEquals("error 400 安全码须为6位数字", result);

        result = null;
        AlrorexApi.createSecurityCode(new JSONObject().put("security_code", "123456"), objectProcessor());
        await();
        assertEquals("success", result);
        assertEquals("stored for the mobile of the header", "123456", server.user(MOBILE).getString("securityCode"));
    }

    @Test
    public void cardInfoIsPostedWhereItsFetchReadsIt() throws Exception {
        // The V4 card info post must land in the same profile record that the profile fetch reads.
        AlrorexApi_v4.postUserCardInfo(new JSONObject().put("name", "李四"), new JSONObjectProcessorV4(activity) {
            @Override
            public void success(JSONObject json) {
                result = "success";
            }
        });
        await();
        assertEquals("李四", server.user(MOBILE).getJSONObject("profile").getString("name"));
    }

    @Test
    public void serverFailureEndsInErrorWithItsOwnMessage() throws Exception {
        // Replacing the profile object with a number makes the stub fail with 500, and nothing may
        // be cached for it.
        server.user(MOBILE).put("profile", 5);
        AlrorexApi.getProfile(objectProcessor());
        await();
        assertEquals("error 500 服务器繁忙，请稍后再试", result);
        assertNull(AlrorexCacheManager.getInstance().getCache(AlrorexCacheManager.Profile));
    }

    @Test
    public void noServerIsAConnectError() throws Exception {
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // the request fails with status -1.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        pointAt("http://127.0.0.1:" + closed.getLocalPort());
        AlrorexApi.getProfile(objectProcessor());
        await();
        assertTrue(result, result.startsWith("error -1 网络连接失败"));
    }

    @Test
    public void uploadIsStoredAndShown() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // A 4×4 JPEG is enough for the upload route.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        AlrorexApi.uploadDocumentV3("front_id", 1, file, objectProcessor());
        await();
        assertEquals("success", result);
        String key = data.getJSONObject("thumb").getString("key");
        assertEquals(key, server.user(MOBILE).getJSONObject("documents").getJSONArray("front_id").getJSONObject(0).getString("key"));

        result = null;
        // No await here: the thumbs are expected to be in the cache already, refreshed by the
        // upload.
        AlrorexApi.getThumbDocumentsV3(new JSONArrayProcessor(activity) {
            @Override
            public void success(JSONArray json) throws Exception {
                data = json.getJSONObject(0);
                result = "success";
            }
        });
        assertEquals("thumbs refreshed into the cache after the upload", "success", result);
        assertEquals(key, data.getJSONArray("doc_infos").getJSONObject(0).getString("key"));

        result = null;
        // Fetches the image by key and url; success is expected to also store it in the picture
        // cache under that key.
        AlrorexApi.showDocumentWithKey(key, data.getJSONArray("doc_infos").getJSONObject(0).getString("url"), new IImageProcessor() {
            @Override
            public void success(Bitmap bitmap) {
                result = "shown";
            }

            @Override
            public void error() {
                result = "error";
            }
        });
        await();
        assertEquals("shown", result);
        assertNotNull(AlrorexCacheManager.getInstance().getPictureCache(key));
    }
}
