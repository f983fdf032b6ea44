package info.ralrovan.personalsocialreport.other;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * The Volley queue of the SDK. The setting {@link #setSdkServer(String)} sends every address under
 * https://sdk.example to another server (e.g. the local backend replacement).
 */
public final class RequestManager {
	public static final String SDK_HOST = "https://sdk.example";
	private static RequestManager instance;
	private static volatile String sdkServer;
	private Queue queue;

	public static synchronized RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	/** Base address that replaces https://sdk.example; null sends requests there unchanged. */
	public static void setSdkServer(String server) {
		sdkServer = server;
	}

	public synchronized Queue getRequestQueue() {
		if (queue == null) {
			queue = new Queue(new HurlStack(new HurlStack.UrlRewriter() {
				@Override
				public String rewriteUrl(String url) {
					String server = sdkServer;
					if (server != null && url.startsWith(SDK_HOST)) {
						return server + url.substring(SDK_HOST.length());
					}
					return url;
				}
			}));
			queue.start();
		}
		return queue;
	}

	/** A Volley queue that also takes the SDK's own requests. */
	public static final class Queue extends RequestQueue {
		Queue(HurlStack stack) {
			super(new NoCache(), new BasicNetwork(stack));
		}

		public void add(BaseRequest request) {
			add(request.toVolleyRequest());
		}
	}
}
