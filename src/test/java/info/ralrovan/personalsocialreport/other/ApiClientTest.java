/*
 * Tests ApiClient under Robolectric against a local BackendServer that is started before each test
 * and stopped after it, with RequestManager pointed at that server's URL. Each test passes a
 * Result callback, pumps the main looper until the callback fires, and then checks either the
 * callback's outcome or what the server recorded in its global JSON under "psr". The cases are an
 * app-key check the server refuses, config caching keyed on the server's timestamp, and a request
 * sent with a wrong sign.
 */
package info.ralrovan.personalsocialreport.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import info.ralrovan.personalsocialreport.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	private BackendServer server;
	private Context context;

	/** Records the one outcome of a call. */
	static class Result implements ApiCallback {
		/**
		 * Either callback sets done, so await ends on a success or a failure alike.
		 */
		BaseResponse response;
		String failed;
		boolean done;

		@Override
		public void onSucceed(BaseResponse resp) {
			response = resp;
			done = true;
		}

		@Override
		public void onFailed(String failedInfo) {
			failed = failedInfo;
			done = true;
		}

		/**
		 * Polls up to 300 rounds of 10 ms, about 3 seconds, idling the main looper each round so
		 * callbacks posted to it can run; fails with "no answer" if neither callback arrived.
		 */
		Result await() throws InterruptedException {
			for (int i = 0; i < 300 && !done; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertTrue("no answer", done);
			return this;
		}
	}

	@Before
	public void setUp() throws Exception {
		// The server must be running before setSdkServer, which takes its URL.
		server = new BackendServer().start();
		RequestManager.setSdkServer(server.url());
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads the server's live state, so each call sees records added since the last one.
	 */
	private JSONObject psr() {
		return server.global.getJSONObject("psr");
	}

	@Test
	public void verifyAppKeyIsRefusedAndReported() throws Exception {
		Result r = new Result();
		ApiClient.getInstance().verifyAppKey(context, r);
		r.await();

		assertTrue(r.failed, r.failed.startsWith("ErrorCode=403"));
		assertEquals("", Tools.getAuthID());
		// The error report reaches the server after the failure callback, so this polls the
		// server's record separately.
		for (int i = 0; i < 300 && psr().getJSONArray("errors") == null; i++) {
			Thread.sleep(10);
		}
		JSONObject error = psr().getJSONArray("errors").getJSONObject(0);
		assertEquals("doVerifyAppKey", error.getString("requestName"));
		assertEquals(1001, error.getIntValue("errorType"));
	}

	@Test
	public void getConfigIsCachedUntilTheServerHasANewerOne() throws Exception {
		Result first = new Result();
		ApiClient.getInstance().getConfig(context, "310000", first);
		ConfigResponse config = (ConfigResponse) first.await().response;
		assertEquals(1500000000000L, config.getTimestamp());
		// The cache is written after the callback: let that finish.
		shadowOf(Looper.getMainLooper()).idle();
		ConfigResponse stored = new ConfigResponse();
		stored.parseJson(new LocalDatabase(context).queryConfig("310000"));
		assertEquals(1500000000000L, stored.getTimestamp());

		// Same timestamp: the server sends no config, the cached one is used.
		Result second = new Result();
		ApiClient.getInstance().getConfig(context, "310000", second);
		ConfigResponse cached = (ConfigResponse) second.await().response;
		assertEquals("https://sdk.example/SocialSite/310000", cached.getSite());

		// Raising the server's timestamp above the cached one makes the next call return a config
		// body again, with the changed site.
		JSONObject serverConfig = psr().getJSONObject("configs").getJSONObject("310000");
		serverConfig.put("timestamp", 1600000000000L);
		serverConfig.getJSONObject("config").put("site", "https://sdk.example/SocialSite/310001");
		Result third = new Result();
		ApiClient.getInstance().getConfig(context, "310000", third);
		ConfigResponse newer = (ConfigResponse) third.await().response;
		assertEquals("https://sdk.example/SocialSite/310001", newer.getSite());
		shadowOf(Looper.getMainLooper()).idle();
		stored.parseJson(new LocalDatabase(context).queryConfig("310000"));
		assertEquals(1600000000000L, stored.getTimestamp());
	}

	@Test
	public void badSignIsRefusedByTheServer() throws Exception {
		Result r = new Result();
		// Queues the request by hand so that the sign "00ff" is sent as given; the server rejects
		// it with 401 and no response object is produced.
		RequestManager.getInstance().getRequestQueue().add(new SdkRequest(
				new BaseConfigCallback(ApiClient.getInstance(), r, context), "getBaseConfig.action",
				"appKey", "", "DeviceID", "d1", "timestamp", "0", "authId", "", "sign", "00ff"));
		r.await();

		assertNull(r.response);
		assertTrue(r.failed, r.failed.startsWith("ErrorCode=401"));
	}
}
