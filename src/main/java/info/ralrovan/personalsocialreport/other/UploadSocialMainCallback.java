/*
 * Applies an upload result to the MainActivity held by the UploadContext. It queues a success or
 * failure runnable on the UI thread and records the upload status in MainActivity. A failure also
 * sets error type 1004 and calls handleFailure.
 */
package info.ralrovan.personalsocialreport.other;

import info.ralrovan.personalsocialreport.ui.MainActivity;
import info.ralrovan.personalsocialreport.utils.LOG;

import org.json.JSONObject;

final class UploadSocialMainCallback implements ApiCallback {
	final UploadContext owner;

	UploadSocialMainCallback(UploadContext uploadcontext) {
		owner = uploadcontext;
	}

	@Override
	public final void onSucceed(BaseResponse resp) {
		UploadSocialResponse response = (UploadSocialResponse) resp;

		LOG.e("uploadSocial", "onSucceed");

		owner.activity.runOnUiThread(new UploadSucceedRunnable(this));
		LOG.e("uploadSocial", response.getResultJson());

		MainActivity.setUploadStatus(owner.activity, UploadStatus.TYPE_SUCCEED);
		// The status is already marked as succeeded by this point. A result that is not valid JSON
		// only logs the exception, and setResultJson is not called. A valid result has its
		// timeStamp key removed before it is stored.
		try {
			JSONObject json = new JSONObject(response.getResultJson());
			json.remove("timeStamp");
			MainActivity.setResultJson(owner.activity, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailed(String err) {
		LOG.e("uploadSocial", "onFailed:" + err);
		owner.activity.runOnUiThread(new UploadFailedRunnable(this));
		MainActivity.setUploadStatus(owner.activity, UploadStatus.TYPE_FAILED);
		MainActivity.setErrorType(owner.activity, 1004);
		owner.activity.handleFailure();
	}
}
