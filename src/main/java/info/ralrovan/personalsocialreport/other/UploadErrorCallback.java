package info.ralrovan.personalsocialreport.other;

/**
 * Handles uploadErrorMsg replies. A failed error upload is not reported again (that could loop);
 * the callback, when there is one, hears the outcome.
 */
final class UploadErrorCallback implements RawResponseCallback {
	private ApiClient apiClient;
	private final ApiCallback callback;

	UploadErrorCallback(ApiClient client, ApiCallback callback) {
		apiClient = client;
		this.callback = callback;
	}

	@Override
	public final void onResponse(byte[] buf) {
		if (callback == null) {
			return;
		}
		if (buf == null) {
			callback.onFailed("buf is null!");
			return;
		}
		BaseResponse response = new BaseResponse();
		response.parse(buf);
		if (response.getErrorCode() == 0) {
			callback.onSucceed(response);
		} else {
			callback.onFailed("ErrorCode=" + response.getErrorCode() + ";ErrorMsg="
					+ response.getErrorMsg());
		}
	}
}
