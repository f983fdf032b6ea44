/*
 * Builds and queues the SDK's signed calls: app key verification, base and per-city configuration,
 * social data upload and error reporting. Each method gathers identifiers from Tools, PhoneTools
 * and SharedPreferencesHelper and joins chosen fields into a query-style string. It signs that
 * string through HWNative, URL-encodes the signature and adds an SdkRequest to the shared
 * RequestManager queue. A matching RawResponseCallback parses the reply and forwards it to the
 * caller's ApiCallback. Call order matters: verifyAppKey stores the authId, getConfig stores the
 * city code, its callback stores the encode value, and later calls read all three back.
 */
package info.ralrovan.personalsocialreport.other;

import android.content.Context;
import android.text.TextUtils;

import info.ralrovan.personalsocialreport.HWNative;
import info.ralrovan.personalsocialreport.utils.PhoneTools;
import info.ralrovan.personalsocialreport.utils.SharedPreferencesHelper;
import info.ralrovan.personalsocialreport.utils.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ApiClient {
	private static ApiClient instance;

	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * Makes no request when an authID is already stored and reports success with a null response,
	 * so callers must accept null. Otherwise it asks for one, and VerifyAppKeyCallback saves the
	 * authId that comes back.
	 */
	public final void verifyAppKey(final Context context, ApiCallback callback) {
		if (!TextUtils.isEmpty(Tools.getAuthID())) { // 判断authID是否有效
			callback.onSucceed(null);
			return;
		}

		final String appName = PhoneTools.getAppName(context);
		// A missing app key is read from PhoneTools once and cached in Tools so later calls reuse
		// it.
		String appKey = Tools.getAppKey();
		if (TextUtils.isEmpty(appKey)) {
			appKey = PhoneTools.getAppKey(context);
			Tools.setAppKey(appKey);
		}
		String deviceID = PhoneTools.getDeviceID(context);

		VerifyAppKeyCallback cb = new VerifyAppKeyCallback(this, callback,
				context); // 逐层回调对象

		// The signature is computed over exactly this text, so its fields and their order should
		// track the form fields passed below.
		String content = "appName=" + appName + "&appKey=" + appKey
				+ "&DeviceID=" + deviceID;

		HWNative jni = HWNative.getInstance();
		String sign = jni.signRequest(content);
		// encodeUrl returns null if encoding fails, and that null is then sent as the sign value.
		String encodeSign = ReportCallbackAdapter.encodeUrl(sign);

		SdkRequest request = new SdkRequest(cb, "doVerifyAppKey.action",
				"appName", appName, "appKey", appKey, "DeviceID", deviceID,
				"sign", encodeSign);

		RequestManager.getInstance().getRequestQueue().add(request);
	}

	public final void getBaseConfig(final Context context, ApiCallback callback) {
		String appKey = Tools.getAppKey();
		String deviceID = PhoneTools.getDeviceID(context);
		String authID = Tools.getAuthID();
		BaseConfigCallback cb = new BaseConfigCallback(this, callback, context);

		// Fixed at 0 here, whereas getConfig sends the timestamp of its cached copy.
		String timestamp = "0";

		String content = "appKey=" + appKey + "&DeviceID=" + deviceID
				+ "&timestamp=" + timestamp + "&authId=" + authID;

		HWNative jni = HWNative.getInstance();
		String sign = jni.signRequest(content);
		String encodeSign = ReportCallbackAdapter.encodeUrl(sign);

		SdkRequest request = new SdkRequest(cb, "getBaseConfig.action",
				"appKey", appKey, "DeviceID", deviceID, "timestamp",
				timestamp, "authId", authID, "sign", encodeSign);

		RequestManager.getInstance().getRequestQueue().add(request);
	}

	public final void getConfig(final Context context, String cityCode,
			ApiCallback callback) {
		// Saved first because uploadSocial and uploadErrorMsg read the city code back from
		// preferences.
		SharedPreferencesHelper.saveCityCode(context, cityCode);

		LocalDatabase ld = new LocalDatabase(context);
		String respStr = ld.queryConfig(cityCode);

		String timestamp = "0";
		ConfigResponse localResp = new ConfigResponse();

		// A cached copy stamped 120 sends timestamp=120. With no cache, localResp stays unparsed
		// and 0 is sent. ConfigCallback later compares the reply against this same localResp.
		if (!TextUtils.isEmpty(respStr)) {
			localResp.parseJson(respStr);
			timestamp = String.valueOf(localResp.getTimestamp());
		}

		String appKey = Tools.getAppKey();
		String deviceID = PhoneTools.getDeviceID(context);
		String authID = Tools.getAuthID();

		ConfigCallback cb = new ConfigCallback(this, callback, localResp,
				context, cityCode);

		String content = "appKey=" + appKey + "&DeviceID=" + deviceID
				+ "&authId=" + authID + "&code=" + cityCode + "&timestamp="
				+ timestamp;

		HWNative jni = HWNative.getInstance();
		String sign = jni.signRequest(content);
		String encodeSign = ReportCallbackAdapter.encodeUrl(sign);

		SdkRequest request = new SdkRequest(cb, "getConfig.action", "appKey",
				appKey, "DeviceID", deviceID, "authId", authID, "code",
				cityCode, "timestamp", timestamp, "sign", encodeSign);

		RequestManager.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Posts the social bytes as the request body together with form fields. It returns without
	 * calling the callback when context or data is null.
	 */
	public final void uploadSocial(Context context, long requestTime,
			byte[] social, ApiCallback callback) {
		if (context == null || social == null) {
			return;
		}

		String appKey = Tools.getAppKey();
		String deviceID = PhoneTools.getDeviceID(context);
		String authID = Tools.getAuthID();
		// The city code is saved by getConfig and the encode value by ConfigCallback, so both are
		// only set after those have run.
		String cityCode = SharedPreferencesHelper.getCityCode(context);
		String encode = SharedPreferencesHelper.getEncode(context);

		// Starts from the form map supplied by Tools; the fixed fields put below replace any
		// same-named entries.
		HashMap<String, String> param = Tools.getFormsParam();
		String reqTime = String.valueOf(requestTime);

		UploadSocialCallback cb = new UploadSocialCallback(this, callback,
				context);

		// Only these six values are signed; gzip and any entries already in the form map are sent
		// but are not in the signed text.
		String content = "appKey=" + appKey + "&DeviceID=" + deviceID
				+ "&authId=" + authID + "&code=" + cityCode + "&encode="
				+ encode + "&requestTime=" + reqTime;
		
		HWNative jni = HWNative.getInstance();
		String sign = jni.signRequest(content);
		String encodeSign = ReportCallbackAdapter.encodeUrl(sign);

		param.put("appKey", appKey);
		param.put("DeviceID", deviceID);
		param.put("authId", authID);
		param.put("code", cityCode);
		param.put("encode", encode);
		param.put("requestTime", reqTime);
		param.put("gzip", "true");

		// Flattens the map into alternating name/value strings in HashMap iteration order, which
		// is unspecified, so form order may differ from the signed text.
		Iterator<?> it = param.entrySet().iterator();
		// One extra pair is reserved for the signature. With n map entries the array has 2n+2
		// slots; for n=7 the loop fills indices 0 to 13 and sign takes 14 and 15.
		String[] args = new String[(param.size() + 1) * 2];
		int i = 0;
		while (it.hasNext()) {
			Map.Entry<?, ?> et = (Map.Entry<?, ?>) it.next();
			String key = (String) et.getKey();
			String value = (String) et.getValue();

			args[i * 2] = key;
			args[i * 2 + 1] = value;

			i++;
		}

		args[param.size() * 2] = "sign";
		args[param.size() * 2 + 1] = encodeSign;

		SdkRequest request = new SdkRequest(cb, social, "uploadSocial.action",
				args);

		RequestManager.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Reports a failure of the named request with device, network and app details, posting
	 * errorMsg as the body. The response callbacks here call it with errorType 1001 or 1005 and
	 * moment 0.
	 */
	public final void uploadErrorMsg(Context context, String requestName,
			int errorType, byte[] errorMsg, int moment, ApiCallback callback) {

		String appKey = Tools.getAppKey();
		String deviceID = PhoneTools.getDeviceID(context);
		String authID = Tools.getAuthID();
		String cityCode = SharedPreferencesHelper.getCityCode(context);
		String encode = SharedPreferencesHelper.getEncode(context);
		String cellularProviderName = PhoneTools.getProvidersName(context);
		String mcc = PhoneTools.getMCC(context);

		String phone = PhoneTools.getModel();
		String sysVersion = PhoneTools.getSystemVersion();
		String network = PhoneTools.getNetWork(context);
		String mnc = PhoneTools.getMNC(context);
		String appVersion = "1.2.4127";

		HashMap<String, String> param = Tools.getFormsParam();
		UploadErrorCallback cb = new UploadErrorCallback(this, null);

		// Every form field except moment and gzip is covered by the signed text.
		String content = "appKey=" + appKey + "&DeviceID=" + deviceID
				+ "&authId=" + authID + "&code=" + cityCode + "&encode="
				+ encode + "&cellularProviderName=" + cellularProviderName
				+ "&mcc=" + mcc + "&phone=" + phone + "&sysVersion="
				+ sysVersion + "&network=" + network + "&mnc=" + mnc
				+ "&appVersion=" + appVersion + "&requestName=" + requestName
				+ "&errorType=" + errorType;
		
		HWNative jni = HWNative.getInstance();
		String sign = jni.signRequest(content);
		String encodeSign = ReportCallbackAdapter.encodeUrl(sign);

		param.put("appKey", appKey);
		param.put("DeviceID", deviceID);
		param.put("authId", authID);
		param.put("code", cityCode);
		param.put("encode", encode);
		param.put("cellularProviderName", cellularProviderName);
		param.put("mcc", mcc);
		param.put("phone", phone);
		param.put("sysVersion", sysVersion);
		param.put("network", network);
		param.put("mnc", mnc);
		param.put("appVersion", appVersion);
		param.put("requestName", requestName);
		param.put("errorType", String.valueOf(errorType));
		param.put("gzip", "true");
		param.put("moment", String.valueOf(moment));

		// Same flattening as uploadSocial: map pairs first, the sign pair in the last two slots.
		Iterator<?> it = param.entrySet().iterator();
		String[] args = new String[(param.size() + 1) * 2];
		int i = 0;
		while (it.hasNext()) {
			Map.Entry<?, ?> et = (Map.Entry<?, ?>) it.next();
			String key = (String) et.getKey();
			String value = (String) et.getValue();

			args[i * 2] = key;
			args[i * 2 + 1] = value;

			i++;
		}

		args[param.size() * 2] = "sign";
		args[param.size() * 2 + 1] = encodeSign;

		SdkRequest request = new SdkRequest(cb, errorMsg,
				"uploadErrorMsg.action", args);

		RequestManager.getInstance().getRequestQueue().add(request);
	}
}
