package info.ralrovan.personalsocialreport.other;

import info.ralrovan.personalsocialreport.PersonalSocialReportListener;

/** Tells the SDK's user that the app key was accepted (posted to the API's handler). */
final class SucceedNotifier implements Runnable {
	private final PersonalSocialReportListener listener;

	SucceedNotifier(ReportCallbackAdapter adapter, AppKeyResponse response,
			PersonalSocialReportListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSucceed();
		}
	}
}
