package info.ralrovan.personalsocialreport.other;

import info.ralrovan.personalsocialreport.R;

/** Shows on the SDK screen that the report upload failed. */
final class UploadFailedRunnable implements Runnable {
	private final UploadSocialMainCallback callback;

	UploadFailedRunnable(UploadSocialMainCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.owner.activity.showMessage(R.string.kc_psr_upload_fail);
	}
}
