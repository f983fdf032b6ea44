/*
 * Parses the uploadSocial reply into an UploadSocialResponse and routes it by error code. Code 0
 * reaches onSucceed; anything else reaches onFailed plus an uploadErrorMsg report named
 * uploadSocial with type 1005. Null replies are reported the same way, even when there is no
 * callback.
 */
package info.ralrovan.personalsocialreport.other;

import android.content.Context;

final class UploadSocialCallback implements RawResponseCallback {
	private ApiClient apiClient;
	private final ApiCallback callback;
	private final Context context;

	UploadSocialCallback(ApiClient client, ApiCallback callback, Context context) {
		apiClient = client;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onResponse(byte[] buf) {
		if (buf != null) {
			UploadSocialResponse resp = new UploadSocialResponse();
			resp.parse(buf);

			if (callback != null) {
				if (resp.getErrorCode() == 0) {
					callback.onSucceed(resp);
				} else {
					callback.onFailed("ErrorCode=" + resp.getErrorCode() + ";ErrorMsg="
							+ resp.getErrorMsg());

					String errorMsg = resp.getErrorMsg();
					apiClient.uploadErrorMsg(context, "uploadSocial", 1005,
							errorMsg.getBytes(), 0, null);
				}
			}
		} else {
			if (callback != null) {
				callback.onFailed("buf is null!");
			}
			apiClient.uploadErrorMsg(context, "uploadSocial", 1005,
					"buf is null!".getBytes(), 0, null);
		}
	}
}
