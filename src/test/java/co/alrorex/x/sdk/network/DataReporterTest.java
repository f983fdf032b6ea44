/*
 * Tests DataReporter.sendPost. A good post is stored by the backend under reports, returns 0, and
 * gives the callback the code and raw body. An unknown path or an empty URL returns -1, and a port
 * with nothing listening returns -2.
 */
package co.alrorex.x.sdk.network;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DataReporterTest {

	private BackendServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void postsGzipBodyAndReportsTheOutcome() throws Exception {
		server = new BackendServer().start();
		// A one-element array lets the lambda write its result out.
		String[] seen = new String[1];
		int result = DataReporter.sendPost("{\"event\":\"login\"}", server.url() + "/applogs/report",
				(message, code) -> seen[0] = code + ":" + message);
		assertEquals(0, result);
		assertEquals("{\"event\":\"login\"}", server.global.getJSONArray("reports").getString(0));
		// The callback gets the code first, then the response body with its trailing newline.
		assertEquals("0:{\"status\":200,\"data\":1,\"message\":\"OK\"}\n", seen[0]);

		assertEquals(-1, DataReporter.sendPost("{}", server.url() + "/unknown"));
		assertEquals(-1, DataReporter.sendPost("{}", ""));

		int port;
		// Binding port 0 picks a free port; closing it leaves nothing listening, so the connection
		// is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertEquals(-2, DataReporter.sendPost("{}", "http://127.0.0.1:" + port + "/applogs"));
	}
}
