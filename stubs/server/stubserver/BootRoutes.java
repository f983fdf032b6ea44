package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Routes of the backend replacement for the boot part of the app: the config items (dictionaries)
 * kept in global "configs" (seed stubs/data/boot.json), each with a version, and the user's
 * behaviour records.
 */
class BootRoutes {

	static void register(BackendServer server) {
		// Query: <item>=<version the app holds>. Answers every asked item whose version is newer,
		// as {"<item>": {"version": ..., "data": ...}}; items the app already holds are left out.
		server.route("GET", ".*/config_items", call -> {
			JSONObject configs = call.server.global.getJSONObject("configs");
			JSONObject answer = new JSONObject(true);
			for (String item : call.query.keySet()) {
				JSONObject config = configs == null ? null : configs.getJSONObject(item);
				if (config == null) {
					return BackendServer.Reply.error(404, "unknown config item " + item);
				}
				if (version(config.getString("version")) > version(call.query.get(item))) {
					answer.put(item, config);
				}
			}
			return BackendServer.Reply.ok(answer);
		});
		// The user behaviour records of AlrorexUplaodUBTask: the posted "content" records are kept
		// in the user's "behaviors"; answers how many are kept.
		server.route("POST", ".*/api/v3/user_behaviors", call -> {
			JSONArray records = ApiRoutes.array(call.user(), "behaviors");
			records.addAll(call.json().getJSONArray("content"));
			JSONObject data = new JSONObject();
			data.put("count", records.size());
			return BackendServer.Reply.ok(data);
		});
	}

	private static long version(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
