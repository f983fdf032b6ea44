package info.ralrovan.personalsocialreport.utils;

import java.util.HashMap;

/** What the SDK keeps for the running app: app key, auth id and the form fields sent with uploads. */
public final class Tools {
	private static String appKey = "";
	private static String authID = "";
	private static final HashMap<String, String> formsParam = new HashMap<String, String>();

	public static String getAppKey() {
		return appKey;
	}

	public static void setAppKey(String key) {
		appKey = key == null ? "" : key;
	}

	public static String getAuthID() {
		return authID;
	}

	public static void setAuthID(String id) {
		authID = id == null ? "" : id;
	}

	/** A copy of the form fields (e.g. the id card the report belongs to). */
	public static synchronized HashMap<String, String> getFormsParam() {
		return new HashMap<String, String>(formsParam);
	}

	public static synchronized void putFormsParam(String key, String value) {
		formsParam.put(key, value == null ? "" : value);
	}
}
