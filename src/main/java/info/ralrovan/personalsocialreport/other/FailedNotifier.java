package info.ralrovan.personalsocialreport.other;

import info.ralrovan.personalsocialreport.PersonalSocialReportListener;

/** Tells the SDK's user why the app key was not accepted (posted to the API's handler). */
final class FailedNotifier implements Runnable {
	private final PersonalSocialReportListener listener;
	private final String failedInfo;

	FailedNotifier(ReportCallbackAdapter adapter, PersonalSocialReportListener listener,
			String failedInfo) {
		this.listener = listener;
		this.failedInfo = failedInfo;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onFailed(failedInfo);
		}
	}
}
