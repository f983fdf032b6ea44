package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Routes of the backend replacement for the start part of the app: version check (global
 * "appVersion" against the caller's X-App-Version), promotions (global "promotions", image paths
 * made absolute on the caller's host) and their images, the user's identity, credit line ("credit",
 * shared with LoanRoutes), open dues of the user's loans within 7 days (LoanRoutes.loans), unread
 * messages, and logout (drops the user's token).
 */
class StartRoutes {

	static void register(BackendServer server) {
		server.route("GET", ".*/version/check", StartRoutes::checkVersion);
		server.route("GET", ".*/promotions", StartRoutes::promotions);
		server.route("GET", ".*/marketing/api/pop_activity/v3/pop_banners", StartRoutes::promotions);
		server.route("GET", "/start/images/(\\w+)\\.png", StartRoutes::image);
		server.route("GET", ".*/messages/unread/count", call -> {
			int count = 0;
			for (Object message : array(call.user(), "messages")) {
				if (!((JSONObject) message).getBooleanValue("read")) {
					count++;
				}
			}
			JSONObject data = new JSONObject();
			data.put("count", count);
			return BackendServer.Reply.ok(data);
		});
		server.route("GET", ".*/application/api/v1/user/dispatcher", call -> identity(call, false));
		server.route("GET", ".*/user/identity", call -> identity(call, true));
		server.route("PUT", ".*/user/identity", call -> {
			int roleType = call.json().getIntValue("roleType");
			if (roleType < 1 || roleType > 2) {
				return BackendServer.Reply.error(400, "身份不正确");
			}
			call.user().put("identity", roleType);
			return identity(call, true);
		});
		server.route("GET", ".*/application/api/v1/user/quota", StartRoutes::quota);
		server.route("GET", ".*/application/api/v1/loans/toRepay/cnt", call -> {
			LocalDateTime now = LocalDateTime.now();
			int cnt = 0;
			for (Object loan : LoanRoutes.loans(call.user(), now)) {
				for (Object item : ((JSONObject) loan).getJSONArray("dues")) {
					JSONObject due = (JSONObject) item;
					LocalDateTime date = LocalDateTime.parse(due.getString("due_date"), LoanRoutes.TIME);
					if ("open".equals(due.getString("state")) && !date.isAfter(now.plusDays(7))) {
						cnt++;
					}
				}
			}
			JSONObject data = new JSONObject();
			data.put("cnt", cnt);
			return BackendServer.Reply.ok(data);
		});
		server.route("*", ".*/user/logout", call -> {
			call.user().remove("token");
			return BackendServer.Reply.ok(new JSONObject());
		});
	}

	/** Forced when the app is older than the minimum version, optional when older than the latest. */
	static BackendServer.Reply checkVersion(BackendServer.Call call) {
		JSONObject version = call.server.global.getJSONObject("appVersion");
		String current = call.header("X-App-Version");
		if (current == null || !current.matches("\\d+(\\.\\d+)*")) {
			return BackendServer.Reply.error(400, "版本号不正确");
		}
		JSONObject data = new JSONObject(true);
		data.put("needFaceUpdate", compare(current, version.getString("minimum")) < 0);
		data.put("needUpdate", compare(current, version.getString("latest")) < 0);
		data.put("title", "发现新版本 " + version.getString("latest"));
		data.put("content", version.getString("content"));
		data.put("url", host(call) + version.getString("url"));
		return BackendServer.Reply.ok(data);
	}

	static BackendServer.Reply promotions(BackendServer.Call call) {
		JSONArray promotions = JSON.parseArray(call.server.global.getJSONArray("promotions").toJSONString());
		for (Object group : promotions) {
			for (Object value : ((JSONObject) group).getJSONArray("values")) {
				JSONObject promotion = (JSONObject) value;
				if (promotion.getString("image") != null) {
					promotion.put("image", host(call) + promotion.getString("image"));
				}
			}
		}
		return BackendServer.Reply.ok(promotions);
	}

	/** A PNG of one colour taken from the name, 300x400. */
	static BackendServer.Reply image(BackendServer.Call call) throws Exception {
		BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
		Color color = new Color(call.match.group(1).hashCode() & 0xffffff);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return new BackendServer.Reply(200, "image/png", out.toByteArray());
	}

	/**
	 * The v3 answer also tells whether the caller's token is the user's current one, so it is
	 * answered for any token (the gesture login asks it to learn whether the session still holds).
	 */
	static BackendServer.Reply identity(BackendServer.Call call, boolean v3) {
		JSONObject user = v3 ? call.server.user(call.mobile()) : call.user();
		JSONObject data = new JSONObject(true);
		data.put("roleType", user.getIntValue("identity"));
		data.put("securityCodeFlag", user.getString("securityCode") != null);
		if (v3) {
			String token = user.getString("token");
			data.put("tokenFlag", token != null && token.equals(call.header("X-User-Token")));
		}
		return BackendServer.Reply.ok(data);
	}

	/** Credit line of the user; what is available is the line less what is in use. */
	static BackendServer.Reply quota(BackendServer.Call call) {
		JSONObject credit = call.user().getJSONObject("credit");
		if (credit == null) {
			return BackendServer.Reply.error(404, "没有额度信息");
		}
		JSONObject data = new JSONObject(true);
		data.put("state", credit.getString("state"));
		data.put("maxCredit", credit.getDoubleValue("maxCredit"));
		if (credit.get("creditLine") == null) {
			data.put("creditLine", "");
			data.put("availableCredit", "");
		} else {
			double line = credit.getDoubleValue("creditLine");
			data.put("creditLine", line);
			data.put("availableCredit", Math.max(0, line - credit.getDoubleValue("used")));
		}
		return BackendServer.Reply.ok(data);
	}

	static JSONArray array(JSONObject user, String key) {
		JSONArray array = user.getJSONArray(key);
		return array == null ? new JSONArray() : array;
	}

	static String host(BackendServer.Call call) {
		return "http://" + call.header("Host");
	}

	/** Compares dotted version numbers: 1.2 < 1.10. */
	static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}
