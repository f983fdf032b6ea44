/*
 * Parses a reply into an ExceptionResponse and forwards it. Error code 0 reaches onSucceed; any
 * other code reaches onFailed and is re-reported through uploadErrorMsg under the name
 * getException with type 1005. A null reply fails the callback if one is set and is uploaded in
 * every case, while a parsed reply with no callback is ignored.
 */
package info.ralrovan.personalsocialreport.other;

import android.content.Context;

public final class ExceptionCallback implements RawResponseCallback {
	private ApiClient apiClient;
	private final ApiCallback callback;
	private final Context context;

	public ExceptionCallback(ApiClient client, ApiCallback callback,
			Context context) {
		apiClient = client;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onResponse(byte[] buf) {
		if (buf != null) {
			ExceptionResponse response = new ExceptionResponse();
			response.parse(buf);
			if (callback != null) {
				if (response.getErrorCode() == 0) {
					callback.onSucceed(response);
				} else {
					callback.onFailed("ErrorCode=" + response.getErrorCode()
							+ ";ErrorMsg=" + response.getErrorMsg());
					String errorMsg = response.getErrorMsg();
					apiClient.uploadErrorMsg(context, "getException", 1005,
							errorMsg.getBytes(), 0, null);
				}
			}
		} else {
			if (callback != null) {
				callback.onFailed("buf is null!");
			}
			apiClient.uploadErrorMsg(context, "getException", 1005,
					"buf is null!".getBytes(), 0, null);
		}
	}
}
