/*
 * Builds each SDK call as a Volley POST that hands the raw reply bytes back through
 * RawResponseCallback. Subclasses supply only the base address; toVolleyRequest, run by
 * RequestManager's queue, turns the stored action name, pairs and optional body into the request.
 * Replies are neither cached nor retried, and an error passes on the server's body when one
 * arrived.
 */
package info.ralrovan.personalsocialreport.other;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * One SDK request: POST to getUrl() + "/" + the action name. Without a body the form pairs are
 * posted as a form; with one the body goes gzip-compressed and the pairs go in the query. The raw
 * reply goes to the callback, also that of a refused request; null when no reply came.
 */
public abstract class BaseRequest {
	private final RawResponseCallback callback;
	private final byte[] postBuf;
	private final String requestName;
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public BaseRequest(RawResponseCallback cb, String requestName, String... formParams) {
		this(cb, null, requestName, formParams);
	}

	public BaseRequest(RawResponseCallback cb, byte[] postBuf, String requestName,
			String... formParams) {
		this.callback = cb;
		this.postBuf = postBuf;
		this.requestName = requestName;
		// Pairs are read two at a time as key and value; an odd last name is dropped, so
		// ("a","1","b") stores only a=1. A repeated key keeps its first place in the LinkedHashMap
		// but takes the later value.
		for (int i = 0; i + 1 < formParams.length; i += 2) {
			params.put(formParams[i], formParams[i + 1]);
		}
	}

	protected abstract String getUrl();

	/** The Volley request that RequestManager's queue runs. */
	Request<byte[]> toVolleyRequest() {
		String url = getUrl() + "/" + requestName;
		if (postBuf != null) {
			// The pairs move into the query only when there is a body, because the body is then
			// the gzipped bytes.
			url += "?" + encode(params);
		}
		Request<byte[]> request = new Request<byte[]>(Request.Method.POST, url, null) {
			@Override
			protected Map<String, String> getParams() {
				return postBuf == null ? params : null;
			}

			@Override
			public String getBodyContentType() {
				return postBuf == null ? super.getBodyContentType() : "application/octet-stream";
			}

			@Override
			public byte[] getBody() throws com.android.volley.AuthFailureError {
				return postBuf == null ? super.getBody() : gzip(postBuf);
			}

			@Override
			protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
				// Passes the raw bytes on with a null cache entry, so nothing of the reply is
				// cached.
				return Response.success(response.data, null);
			}

			@Override
			protected void deliverResponse(byte[] response) {
				callback.onResponse(response);
			}

			@Override
			public void deliverError(VolleyError error) {
				NetworkResponse response = error.networkResponse;
				// A reply with an error status still passes its body on, so the server's message
				// can be read; a timeout or lost connection gives null.
				callback.onResponse(response == null ? null : response.data);
			}
		};
		request.setShouldCache(false);
		// A 15 s timeout, no retries and backoff multiplier 1, so each request is sent once.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
		return request;
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static byte[] gzip(byte[] data) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream zip = new GZIPOutputStream(out);
			zip.write(data);
			// Closing finishes the gzip stream and writes its trailer; reading the bytes before
			// this would give an incomplete stream.
			zip.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
