/*
 * Completes verifyAppKey. Success is judged by a non-empty authId in the reply rather than by the
 * error code. That authId is stored through Tools, so later verifyAppKey calls skip the network
 * and other requests include it in their signed fields.
 */
package info.ralrovan.personalsocialreport.other;

import android.content.Context;
import android.text.TextUtils;

import info.ralrovan.personalsocialreport.utils.Tools;

final class VerifyAppKeyCallback implements RawResponseCallback {
	private ApiClient apiClient;
	private final ApiCallback callback;
	private final Context context;

	VerifyAppKeyCallback(ApiClient client, ApiCallback callback, Context context) {
		apiClient = client;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onResponse(byte[] buf) {
		if (buf != null) {
			AppKeyResponse response = new AppKeyResponse();
			response.parse(buf);

			if (callback != null) {
				String authId = response.getAuthId();
				if (!TextUtils.isEmpty(authId)) {
					Tools.setAuthID(authId);

					callback.onSucceed(response);
				} else { // 授权未成功，返回错误消息
					// A failed authorization is uploaded with type 1001, while a null reply below
					// uses 1005.
					callback.onFailed("ErrorCode=" + response.getErrorCode() + ";ErrorMsg="
							+ response.getErrorMsg());
					String errorMsg = response.getErrorMsg();
					apiClient.uploadErrorMsg(context, "doVerifyAppKey", 1001,
							errorMsg.getBytes(), 0, null);
				}
			}
			return;
		} else {
			if (callback != null) {
				callback.onFailed("buf is null!");
			}
			apiClient.uploadErrorMsg(context, "doVerifyAppKey", 1005,
					"buf is null!".getBytes(), 0, null);

			return;
		}
	}
}
