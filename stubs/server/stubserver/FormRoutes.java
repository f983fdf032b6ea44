package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

/**
 * Routes of the backend replacement for the form part of the app: the v4 profile (ID card data
 * and contacts).
 * User state: "profile" {name, cnid} (shared with ApiRoutes); "contacts" {companyName, province, city, district, street,
 * liaisons [{id, relationShip, liaisonName, liaisonMobile}]}.
 */
class FormRoutes {
	private static final List<String> RELATIONSHIPS = Arrays.asList("parents", "spouse", "friend");

	static void register(BackendServer server) {
		server.route("GET", "/application/api/v1/user/profile", call -> Reply.ok(object(call.user(), "profile")));
		// postUserCardInfo: the posted ID card data goes into the profile the GET above answers.
		server.route("POST", "/application/api/v1/user/profile", call -> {
			JSONObject profile = ApiRoutes.object(call.user(), "profile");
			profile.putAll(call.json());
			return Reply.ok(profile);
		});
		// AlrorexApi_v4 asks for "//application/api/v1/user/contacts" ("/%s" joined with a path that
		// starts with "/"); the server reads "//application" as an authority, so the path is the rest.
		server.route("GET", "/api/v1/user/contacts", call -> Reply.ok(object(call.user(), "contacts")));
		server.route("POST", "/api/v1/user/contacts", FormRoutes::saveContacts);
	}

	private static JSONObject object(JSONObject user, String key) {
		JSONObject value = user.getJSONObject(key);
		return value == null ? new JSONObject(true) : value;
	}

	/** Checks and stores the company and the liaisons; a liaison with id 0 gets a new id. */
	private static Reply saveContacts(Call call) {
		JSONObject body = call.json();
		for (String key : new String[]{"companyName", "province", "city", "district", "street"}) {
			if (body.getString(key) == null || body.getString(key).trim().isEmpty()) {
				return Reply.error(400, "缺少" + key);
			}
		}
		JSONArray liaisons = body.getJSONArray("liaisons");
		if (liaisons == null || liaisons.isEmpty()) {
			return Reply.error(400, "请填写联系人");
		}
		JSONObject stored = object(call.user(), "contacts");
		int nextId = 1;
		for (Object old : stored.getJSONArray("liaisons") == null ? new JSONArray() : stored.getJSONArray("liaisons")) {
			nextId = Math.max(nextId, ((JSONObject) old).getIntValue("id") + 1);
		}
		JSONArray saved = new JSONArray();
		for (Object item : liaisons) {
			JSONObject liaison = (JSONObject) item;
			String mobile = liaison.getString("liaisonMobile");
			if (!RELATIONSHIPS.contains(liaison.getString("relationShip"))) {
				return Reply.error(400, "联系人关系不正确");
			}
			if (liaison.getString("liaisonName") == null || liaison.getString("liaisonName").trim().isEmpty()) {
				return Reply.error(400, "请填写联系人姓名");
			}
			if (mobile == null || !mobile.matches("1\\d{10}") || mobile.equals(call.mobile())) {
				return Reply.error(400, "联系人手机号不正确");
			}
			JSONObject entry = new JSONObject(true);
			entry.put("id", liaison.getIntValue("id") > 0 ? liaison.getIntValue("id") : nextId++);
			entry.put("relationShip", liaison.getString("relationShip"));
			entry.put("liaisonName", liaison.getString("liaisonName"));
			entry.put("liaisonMobile", mobile);
			saved.add(entry);
		}
		JSONObject contacts = new JSONObject(true);
		for (String key : new String[]{"companyName", "province", "city", "district", "street"}) {
			contacts.put(key, body.getString(key));
		}
		contacts.put("liaisons", saved);
		call.user().put("contacts", contacts);
		return Reply.ok(contacts);
	}
}
