package info.ralrovan.personalsocialreport;

/** Hears whether the SDK accepted the app key (called on the main thread). */
public interface PersonalSocialReportListener {
	void onSucceed();

	void onFailed(String failedInfo);
}
