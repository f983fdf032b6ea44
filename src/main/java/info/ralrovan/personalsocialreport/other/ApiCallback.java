package info.ralrovan.personalsocialreport.other;

/** Outcome of one SDK call, as ApiClient's callers see it. */
public interface ApiCallback {
	void onSucceed(BaseResponse resp);

	void onFailed(String failedInfo);
}
