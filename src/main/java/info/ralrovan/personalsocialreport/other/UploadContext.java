/*
 * Runs one login-then-upload pass for the report screen. start flattens the login fields into a
 * key/value array and sends them as a "query" request to the chosen site. A reply that parses with
 * error code 0 goes on to uploadSocial. Any other reply marks the activity failed with error type
 * 1003, reports a "login" error and re-enables the button.
 */
package info.ralrovan.personalsocialreport.other;

import info.ralrovan.personalsocialreport.R;
import info.ralrovan.personalsocialreport.ui.MainActivity;

import java.util.Map;

/**
 * One report upload of the SDK screen: log into the city's social site with the login fields, then
 * upload the record page it returns (uploadSocial).
 */
public final class UploadContext {
	final MainActivity activity;

	public UploadContext(MainActivity activity) {
		this.activity = activity;
	}

	public void start(final String site, Map<String, String> fields) {
		// Each field takes two slots, so {a=1, b=2} becomes [a, 1, b, 2], in the map's iteration
		// order.
		String[] args = new String[fields.size() * 2];
		int i = 0;
		for (Map.Entry<String, String> e : fields.entrySet()) {
			args[i++] = e.getKey();
			args[i++] = e.getValue();
		}
		RawResponseCallback cb = new RawResponseCallback() {
			@Override
			public void onResponse(byte[] buf) {
				BaseResponse page = new BaseResponse();
				if (buf != null) {
					page.parse(buf);
				}
				// On success it is the raw reply buffer, not the parsed page, that uploadSocial
				// receives.
				if (buf != null && page.getErrorCode() == 0) {
					ApiClient.getInstance().uploadSocial(activity, System.currentTimeMillis(), buf,
							new UploadSocialMainCallback(UploadContext.this));
					return;
				}
				// A null reply shows the network error and a non-zero code shows the login error;
				// both paths then record failure before reporting.
				activity.showMessage(buf == null ? R.string.kc_psr_net_error : R.string.kc_psr_login_error);
				MainActivity.setUploadStatus(activity, UploadStatus.TYPE_FAILED);
				MainActivity.setErrorType(activity, 1003);
				ApiClient.getInstance().uploadErrorMsg(activity, "login", 1003,
						page.getErrorMsg().getBytes(), 0, null);
				activity.handleFailure();
			}
		};
		// getUrl is overridden so the request goes to the site passed into start.
		RequestManager.getInstance().getRequestQueue().add(new BaseRequest(cb, "query", args) {
			@Override
			protected String getUrl() {
				return site;
			}
		});
	}
}
