package info.ralrovan.personalsocialreport.other;

import info.ralrovan.personalsocialreport.R;

/** Shows on the SDK screen that the report was uploaded. */
final class UploadSucceedRunnable implements Runnable {
	private final UploadSocialMainCallback callback;

	UploadSucceedRunnable(UploadSocialMainCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.owner.activity.showMessage(R.string.kc_psr_upload_succeed);
	}
}
