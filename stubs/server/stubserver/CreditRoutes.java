package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

/**
 * Routes of the backend replacement for the credit part of the app.
 *
 * Credit auth state (v3): the pages of auth items are the shared "creditPages"; each user's
 * "creditAuth" maps an auth type to {"status": 0 none / 1 waiting / 2 done, "checks": n}. A waiting
 * item's third party answers after n more reads of the state. Binding Weibo and uploading the phone
 * book finish their items and answer with the new state; the social report item is done once the
 * SDK server holds a report of the user's id card.
 *
 * The social-report SDK server (https://sdk.example/SDKInterface/<action>.action): every action
 * checks the request's sign (the keyed digest of HWNative over the action's signed fields, in their
 * order). doVerifyAppKey is a licence server and always refuses. State is shared, in global "psr":
 * cities, per-city configs with timestamps, the cities' social sites, and what was uploaded
 * ("reports", "errors").
 */
class CreditRoutes {
	/** The key of the SDK's signer (stubs/java HWNative). */
	private static final String SIGN_KEY = "kc-psr-local";
	private static final Map<String, String[]> SIGNED = new HashMap<>();

	static {
		SIGNED.put("doVerifyAppKey", new String[] { "appName", "appKey", "DeviceID" });
		SIGNED.put("getBaseConfig", new String[] { "appKey", "DeviceID", "timestamp", "authId" });
		SIGNED.put("getConfig", new String[] { "appKey", "DeviceID", "authId", "code", "timestamp" });
		SIGNED.put("uploadSocial", new String[] { "appKey", "DeviceID", "authId", "code", "encode", "requestTime" });
		SIGNED.put("uploadErrorMsg", new String[] { "appKey", "DeviceID", "authId", "code", "encode",
				"cellularProviderName", "mcc", "phone", "sysVersion", "network", "mnc", "appVersion",
				"requestName", "errorType" });
	}

	static void register(BackendServer server) {
		server.route("POST", "/SDKInterface/(\\w+)\\.action", CreditRoutes::sdkAction);
		server.route("POST", "/SocialSite/(\\w+)/query", CreditRoutes::socialSite);
		server.route("GET", ".*/api/v3/credit_auths", call -> Reply.ok(pages(call, true)));
		server.route("POST", ".*/api/v3/credit_auths/sina", call -> {
			JSONObject body = call.json();
			if (isEmpty(body.getString("uid")) || isEmpty(body.getString("access_token"))) {
				return Reply.error(400, "微博授权无效");
			}
			JSONObject item = authState(call, "sinaAuth");
			item.put("uid", body.getString("uid"));
			item.put("status", 2);
			return Reply.ok(pages(call, false));
		});
		server.route("POST", ".*/api/v3/credit_auths/phonebook", call -> {
			JSONArray contacts = call.json().getJSONArray("contacts");
			if (contacts == null || contacts.isEmpty()) {
				return Reply.error(400, "通讯录为空");
			}
			JSONObject item = authState(call, "phonebook");
			item.put("contacts", contacts);
			item.put("status", 2);
			return Reply.ok(pages(call, false));
		});
	}

	/** The auth pages with the user's status of each item; a read counts down waiting items. */
	private static JSONArray pages(Call call, boolean read) {
		JSONArray pages = JSON.parseArray(call.server.global.getJSONArray("creditPages").toJSONString());
		String base = "http://" + call.header("Host");
		for (int i = 0; i < pages.size(); i++) {
			JSONArray items = pages.getJSONObject(i).getJSONArray("items");
			for (int j = 0; j < items.size(); j++) {
				JSONObject item = items.getJSONObject(j);
				JSONObject state = authState(call, item.getString("authType"));
				if (read && state.getIntValue("status") == 1) {
					int checks = state.getIntValue("checks") - 1;
					state.put("checks", checks);
					if (checks <= 0) {
						state.put("status", 2);
					}
				}
				if ("personalSocialReport".equals(item.getString("authType")) && hasSocialReport(call)) {
					state.put("status", 2);
				}
				item.put("status", state.getIntValue("status"));
				for (String key : new String[] { "url", "submitUrl" }) {
					if (item.containsKey(key)) {
						item.put(key, base + item.getString(key));
					}
				}
			}
		}
		return pages;
	}

	/** The social report SDK server holds a report of the user's id card (nsProfile cnid). */
	private static boolean hasSocialReport(Call call) {
		JSONObject profile = call.user().getJSONObject("nsProfile");
		JSONArray reports = psr(call).getJSONArray("reports");
		if (profile == null || reports == null) {
			return false;
		}
		for (int i = 0; i < reports.size(); i++) {
			if (profile.getString("cnid") != null && profile.getString("cnid").equals(reports.getJSONObject(i).getString("idCard"))) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject authState(Call call, String authType) {
		JSONObject auth = call.user().getJSONObject("creditAuth");
		if (auth == null) {
			auth = new JSONObject(true);
			call.user().put("creditAuth", auth);
		}
		JSONObject state = auth.getJSONObject(authType);
		if (state == null) {
			state = new JSONObject(true);
			state.put("status", 0);
			auth.put(authType, state);
		}
		return state;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static Reply sdkAction(Call call) throws Exception {
		String action = call.match.group(1);
		String[] signed = SIGNED.get(action);
		if (signed == null) {
			return Reply.error(404, "unknown action " + action);
		}
		Map<String, String> params = params(call);
		StringBuilder content = new StringBuilder();
		for (String key : signed) {
			content.append(content.length() == 0 ? "" : "&").append(key).append('=').append(params.get(key));
		}
		// The SDK URL-encodes the sign before the request encodes its fields once more.
		String sign = params.get("sign") == null ? "" : URLDecoder.decode(params.get("sign"), "UTF-8");
		if (!sign.equals(hmac(content.toString()))) {
			return Reply.error(401, "签名错误");
		}
		JSONObject psr = psr(call);
		switch (action) {
		case "doVerifyAppKey":
			return Reply.error(403, "appKey未授权");
		case "getBaseConfig": {
			JSONObject data = new JSONObject(true);
			data.put("cities", psr.getJSONArray("cities"));
			return Reply.ok(data);
		}
		case "getConfig": {
			JSONObject config = psr.getJSONObject("configs").getJSONObject(params.get("code"));
			if (config == null) {
				return Reply.error(404, "该城市暂不支持");
			}
			long timestamp = config.getLongValue("timestamp");
			if (Long.parseLong(params.get("timestamp")) >= timestamp) {
				// The app's copy is current: only the timestamp goes back.
				JSONObject data = new JSONObject(true);
				data.put("timestamp", timestamp);
				return Reply.ok(data);
			}
			return Reply.ok(config);
		}
		case "uploadSocial": {
			JSONObject report = new JSONObject(true);
			for (String key : new String[] { "authId", "code", "encode", "requestTime", "idCard" }) {
				report.put(key, params.get(key));
			}
			String page = "true".equals(params.get("gzip")) ? call.gunzip() : call.text();
			JSONObject record = JSON.parseObject(page).getJSONObject("data");
			report.put("record", record);
			list(psr, "reports").add(report);
			JSONObject result = new JSONObject(true);
			result.put("reportId", list(psr, "reports").size());
			result.put("name", record.getString("name"));
			result.put("months", record.getIntValue("months"));
			result.put("timeStamp", Long.parseLong(params.get("requestTime")));
			return Reply.ok(result);
		}
		default: {
			JSONObject error = new JSONObject(true);
			error.put("requestName", params.get("requestName"));
			error.put("errorType", Integer.parseInt(params.get("errorType")));
			error.put("moment", params.get("moment"));
			error.put("message", "true".equals(params.get("gzip")) ? call.gunzip() : call.text());
			list(psr, "errors").add(error);
			return Reply.ok(list(psr, "errors").size());
		}
		}
	}

	/** A city's social site: the record of the account whose password matches. */
	private static Reply socialSite(Call call) throws Exception {
		JSONObject site = psr(call).getJSONObject("sites").getJSONObject(call.match.group(1));
		Map<String, String> params = params(call);
		JSONObject account = site == null ? null : site.getJSONObject(params.get("account"));
		if (account == null || !account.getString("password").equals(params.get("password"))) {
			return Reply.error(401, "账号或密码错误");
		}
		JSONObject record = JSON.parseObject(account.toJSONString());
		record.remove("password");
		record.put("account", params.get("account"));
		return Reply.ok(record);
	}

	private static JSONObject psr(Call call) {
		return call.server.global.getJSONObject("psr");
	}

	private static JSONArray list(JSONObject state, String key) {
		JSONArray list = state.getJSONArray(key);
		if (list == null) {
			list = new JSONArray();
			state.put(key, list);
		}
		return list;
	}

	/** The query's pairs and, for a form body, the form's pairs. */
	static Map<String, String> params(Call call) throws Exception {
		Map<String, String> params = new HashMap<>(call.query);
		String type = call.header("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			for (String pair : call.text().split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}

	private static String hmac(String content) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder sb = new StringBuilder();
		for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
