package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

/**
 * Routes of the backend replacement for the api part of the app: the user's profile, security
 * code, documents (multipart upload, thumbs by type, the pictures) and the face/ID check records.
 *
 * Every URL of AlrorexApi (v3, "api/v3/..." on rock2Server) and AlrorexApi_v4 (on the v4 server)
 * and the Routes class that serves it:
 * <pre>
 * ApiRoutes      GET  api/v3/profile                      GET  api/v3/documents/thumbs
 *                POST api/v3/user/security_code           POST api/v3/documents (multipart)
 *                POST api/v3/linkface                     GET  api/v3/documents/{key} (picture)
 * StartRoutes    GET/PUT api/v3/user/identity             * api/v3/user/logout
 *                GET  api/v3/version/check                GET api/v3/promotions
 *                GET  api/v3/messages/unread/count
 *                v4: application/api/v1/user/dispatcher, application/api/v1/user/quota,
 *                application/api/v1/loans/toRepay/cnt, marketing/api/pop_activity/v3/pop_banners
 * ProcessRoutes  GET  api/v3/installments                 GET api/v3/loan_applications/allowed?amount=&product=
 *                GET  api/v3/loan_applications/tenor_check?amount=&tenor=&product=
 *                POST api/v3/loan_applications, api/v3/loan_applications/xyd/{product}
 *                PUT  api/v3/loan_applications/{id}       POST api/v3/contact_time
 *                GET/POST api/v3/liaisons, PUT/DELETE api/v3/liaisons/{id}
 *                GET/POST api/v3/educations, PUT api/v3/educations/{id}
 *                GET  api/v3/ns_profile, api/v3/ns_unit
 * LoanRoutes     GET  api/v3/loan_applications, api/v3/loans, api/v3/withdrawals/amount,
 *                api/v3/withdrawals/installments, api/v3/bank_card/verification,
 *                api/v3/bank_card/pay_channel?account_number=&bank_id=,
 *                api/v3/loan_applications/{id}/agreement?channel=&bank_card_id= (HTML)
 *                PUT  api/v3/loan_applications/{id}/confirm
 * WebRoutes      POST/PUT api/v3/loan_applications/{id}/otp, GET api/v3/loan_applications/credit_report
 * CreditRoutes   GET  api/v3/credit_auths
 * FormRoutes     v4: GET/POST application/api/v1/user/profile, GET/POST //application/api/v1/user/contacts
 *                (postUserCardInfo, the POST of the profile, has no caller in the app)
 * BootRoutes     config items of AlrorexApi.loadConfigDatas, POST api/v3/user_behaviors
 * </pre>
 */
class ApiRoutes {

	static void register(BackendServer server) {
		server.route("GET", ".*/api/v3/profile", call -> Reply.ok(object(call.user(), "profile")));
		server.route("POST", ".*/api/v3/user/security_code", ApiRoutes::securityCode);
		server.route("POST", ".*/api/v3/linkface", call -> {
			JSONArray checks = array(call.user(), "linkface");
			checks.add(call.json());
			JSONObject data = new JSONObject();
			data.put("count", checks.size());
			return Reply.ok(data);
		});
		server.route("GET", ".*/api/v3/documents/thumbs", call -> Reply.ok(thumbs(call)));
		server.route("POST", ".*/api/v3/documents", ApiRoutes::upload);
		server.route("GET", ".*/api/v3/documents/([\\w-]+)", ApiRoutes::picture);
	}

	/** A six-digit code is kept for the user. */
	static Reply securityCode(Call call) {
		String code = call.json().getString("security_code");
		if (code == null || !code.matches("\\d{6}")) {
			return Reply.error(400, "安全码须为6位数字");
		}
		call.user().put("securityCode", code);
		return Reply.ok(new JSONObject());
	}

	/**
	 * Stores the part "file" as document fileType number fileIndex of the user (replacing the one
	 * there) and answers its thumb {key, url}.
	 */
	static Reply upload(Call call) throws Exception {
		JSONObject user = call.user();
		String type = call.header("Content-Type");
		if (type == null || !type.contains("boundary=")) {
			return Reply.error(400, "需要 multipart/form-data");
		}
		Multipart form = new Multipart(call.body, type.substring(type.indexOf("boundary=") + 9));
		String fileType = form.text("fileType");
		byte[] file = form.bytes("file");
		if (fileType == null || fileType.isEmpty() || file == null || file.length == 0) {
			return Reply.error(400, "缺少文件");
		}
		int index = Integer.parseInt(form.text("fileIndex"));
		JSONObject pictures = call.server.global.getJSONObject("documentFiles");
		if (pictures == null) {
			pictures = new JSONObject();
			call.server.global.put("documentFiles", pictures);
		}
		String key = call.mobile() + "-" + fileType + "-" + index + "-" + (pictures.size() + 1);
		pictures.put(key, Base64.getEncoder().encodeToString(file));
		JSONArray docs = array(object(user, "documents"), fileType);
		for (int i = docs.size() - 1; i >= 0; i--) {
			if (docs.getJSONObject(i).getIntValue("index") == index) {
				docs.remove(i);
			}
		}
		JSONObject thumb = new JSONObject(true);
		thumb.put("index", index);
		thumb.put("key", key);
		thumb.put("url", host(call) + "/api/v3/documents/" + key);
		docs.add(thumb);
		JSONObject data = new JSONObject();
		data.put("thumb", thumb);
		return Reply.ok(data);
	}

	/** The user's documents by type: [{doc_type, doc_infos: [{index, key, url}]}], by index. */
	static JSONArray thumbs(Call call) {
		JSONArray list = new JSONArray();
		JSONObject documents = object(call.user(), "documents");
		for (String fileType : documents.keySet()) {
			JSONArray infos = (JSONArray) documents.getJSONArray(fileType).clone();
			infos.sort((a, b) -> ((JSONObject) a).getIntValue("index") - ((JSONObject) b).getIntValue("index"));
			JSONObject item = new JSONObject(true);
			item.put("doc_type", fileType);
			item.put("doc_infos", infos);
			list.add(item);
		}
		return list;
	}

	/** A stored picture, only for its owner. */
	static Reply picture(Call call) {
		String key = call.match.group(1);
		JSONObject pictures = call.server.global.getJSONObject("documentFiles");
		String data = pictures == null ? null : pictures.getString(key);
		if (data == null) {
			return Reply.error(404, "文件不存在");
		}
		if (!key.startsWith(call.mobile() + "-")) {
			return Reply.error(403, "无权查看");
		}
		return new Reply(200, "image/jpeg", Base64.getDecoder().decode(data));
	}

	static String host(Call call) {
		return "http://" + call.header("Host");
	}

	static JSONObject object(JSONObject owner, String key) {
		JSONObject value = owner.getJSONObject(key);
		if (value == null) {
			value = new JSONObject(true);
			owner.put(key, value);
		}
		return value;
	}

	static JSONArray array(JSONObject owner, String key) {
		JSONArray value = owner.getJSONArray(key);
		if (value == null) {
			value = new JSONArray();
			owner.put(key, value);
		}
		return value;
	}

	/** The parts of a multipart/form-data body by name. */
	static class Multipart {
		private final java.util.Map<String, byte[]> parts = new java.util.HashMap<>();

		Multipart(byte[] body, String boundary) {
			byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int start = indexOf(body, delimiter, 0);
			while (start >= 0) {
				int headerStart = start + delimiter.length + 2;
				int next = indexOf(body, delimiter, headerStart);
				if (next < 0 || headerStart >= body.length) {
					break;
				}
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
				String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
				java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
				if (name.find()) {
					parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2));
				}
				start = next;
			}
		}

		String text(String name) {
			byte[] part = parts.get(name);
			return part == null ? null : new String(part, StandardCharsets.UTF_8);
		}

		byte[] bytes(String name) {
			return parts.get(name);
		}

		private static int indexOf(byte[] data, byte[] pattern, int from) {
			outer:
			for (int i = from; i <= data.length - pattern.length; i++) {
				for (int j = 0; j < pattern.length; j++) {
					if (data[i + j] != pattern[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}
	}
}
