/*
 * Adapts ApiClient results to the public listener by posting each outcome onto the API's handler,
 * so listener code runs on that handler's thread. It also supplies the UTF-8 URL encoding used for
 * request signatures.
 */
package info.ralrovan.personalsocialreport.other;

import info.ralrovan.personalsocialreport.PersonalSocialReportApi;
import info.ralrovan.personalsocialreport.PersonalSocialReportListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReportCallbackAdapter implements ApiCallback {
	private PersonalSocialReportApi api;
	private final PersonalSocialReportListener listener;

	public ReportCallbackAdapter(PersonalSocialReportApi api,
			PersonalSocialReportListener listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public final void onSucceed(BaseResponse resp) {
		// The cast ties this adapter to AppKeyResponse results; the null success that verifyAppKey
		// sends when an authID is already stored passes through as null.
		AppKeyResponse appKeyResponse = (AppKeyResponse) resp;
		api.mHandler.post(new SucceedNotifier(this, appKeyResponse, listener));
	}

	@Override
	public final void onFailed(String failedInfo) {
		api.mHandler.post(new FailedNotifier(this, listener, failedInfo));
	}

	/**
	 * Form-encodes as UTF-8, so characters such as +, / and = in a signature become %2B, %2F and
	 * %3D. Returns null if the charset is unsupported.
	 */
	public static String encodeUrl(String url) {
		String encodedUrl = null;
		try {
			encodedUrl = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodedUrl;
	}
}
