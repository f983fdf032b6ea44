package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

/**
 * Routes of the backend replacement for the older application process: the installments table
 * of the loan calculator, whether an application may be started, the tenor check, creating and
 * updating loan applications, the contact time, the liaisons (contacts), the educations and the
 * NS profile and work unit.
 *
 * User state (stubs/data/process.json): "loanApplications" (shared with LoanRoutes, which lists
 * them), "liaisons", "educations", "nsProfile", "nsUnit". Shared: "installmentTable" (the amounts
 * offered, and per tenor its rates and the smallest amount it is offered for).
 */
class ProcessRoutes {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	/** States of an application that is still being handled: no second one may be started. */
	static final String[] OPEN_STATES = {"applied", "assessing", "aip", "push_backed"};

	static final String[] RELATIONSHIPS = {"spouse", "parents", "sibling", "friend", "colleague", "classmate"};

	static void register(BackendServer server) {
		server.route("GET", ".*/installments", call -> Reply.ok(installments(call.server.global.getJSONObject("installmentTable"))));
		server.route("GET", ".*/loan_applications/allowed", ProcessRoutes::allowed);
		server.route("GET", ".*/loan_applications/tenor_check", ProcessRoutes::tenorCheck);
		server.route("POST", ".*/loan_applications(?:/xyd/([\\w-]+))?", ProcessRoutes::createApplication);
		server.route("PUT", ".*/loan_applications/([\\w-]+)", ProcessRoutes::updateApplication);
		server.route("POST", ".*/contact_time", ProcessRoutes::contactTime);
		server.route("GET", ".*/liaisons", call -> Reply.ok(list(call.user(), "liaisons")));
		server.route("POST", ".*/liaisons", call -> saveLiaison(call, null));
		server.route("PUT", ".*/liaisons/(\\d+)", call -> saveLiaison(call, call.match.group(1)));
		server.route("DELETE", ".*/liaisons/(\\d+)", call -> {
			JSONObject removed = remove(list(call.user(), "liaisons"), Integer.parseInt(call.match.group(1)));
			return removed == null ? Reply.error(404, "联系人不存在") : Reply.ok(removed);
		});
		server.route("GET", ".*/educations", call -> Reply.ok(list(call.user(), "educations")));
		server.route("POST", ".*/educations", call -> saveEducation(call, null));
		server.route("PUT", ".*/educations/(\\d+)", call -> saveEducation(call, call.match.group(1)));
		server.route("GET", ".*/ns_profile", call -> object(call.user(), "nsProfile"));
		server.route("GET", ".*/ns_unit", call -> object(call.user(), "nsUnit"));
	}

	/**
	 * For each amount, every tenor with its payment at the usual, lowest and highest rate: equal
	 * monthly instalments for "nM" tenors, one repayment of principal and interest for "nD". A
	 * tenor is selectable from its "minAmount" on.
	 */
	static JSONObject installments(JSONObject table) {
		JSONObject result = new JSONObject(true);
		JSONArray amounts = table.getJSONArray("amounts");
		JSONArray tenors = table.getJSONArray("tenors");
		for (int i = 0; i < amounts.size(); i++) {
			int amount = amounts.getIntValue(i);
			JSONArray details = new JSONArray();
			for (int j = 0; j < tenors.size(); j++) {
				JSONObject t = tenors.getJSONObject(j);
				JSONObject d = new JSONObject(true);
				d.put("tenor", t.getString("tenor"));
				d.put("selectable", amount >= t.getIntValue("minAmount"));
				d.put("installment", payment(amount, t.getString("tenor"), t.getDoubleValue("rate")));
				d.put("min_installment", payment(amount, t.getString("tenor"), t.getDoubleValue("rateMin")));
				d.put("max_installment", payment(amount, t.getString("tenor"), t.getDoubleValue("rateMax")));
				details.add(d);
			}
			result.put(String.valueOf(amount), details);
		}
		return result;
	}

	static double payment(int amount, String tenor, double rate) {
		int n = Integer.parseInt(tenor.substring(0, tenor.length() - 1));
		double p;
		if (tenor.endsWith("D")) {
			p = amount * (1 + rate * n);
		} else if (rate == 0) {
			p = (double) amount / n;
		} else {
			p = amount * rate * Math.pow(1 + rate, n) / (Math.pow(1 + rate, n) - 1);
		}
		return Math.round(p * 100) / 100.0;
	}

	/** The tenor entry of the table for that amount, or null when the table offers no such pair. */
	static JSONObject detail(BackendServer server, String amount, String tenor) {
		JSONObject table = installments(server.global.getJSONObject("installmentTable"));
		JSONArray details = amount == null ? null : table.getJSONArray(amount);
		for (int i = 0; details != null && i < details.size(); i++) {
			if (details.getJSONObject(i).getString("tenor").equals(tenor)) {
				return details.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject openApplication(JSONObject user) {
		JSONArray apps = list(user, "loanApplications");
		for (int i = 0; i < apps.size(); i++) {
			for (String state : OPEN_STATES) {
				if (state.equals(apps.getJSONObject(i).getString("state"))) {
					return apps.getJSONObject(i);
				}
			}
		}
		return null;
	}

	/** 406 while an application is still open; otherwise the amount must be one the table offers. */
	static Reply allowed(Call call) {
		if (openApplication(call.user()) != null) {
			return Reply.error(406, "您有一笔借款申请正在处理中");
		}
		String amount = call.query.get("amount");
		JSONObject table = installments(call.server.global.getJSONObject("installmentTable"));
		if (amount == null || !table.containsKey(amount)) {
			return Reply.error(400, "借款金额不在可选范围内");
		}
		JSONObject data = new JSONObject(true);
		data.put("allowed", true);
		return Reply.ok(data);
	}

	/** Whether the tenor is offered for the amount; the reasons say why not. */
	static Reply tenorCheck(Call call) {
		JSONObject detail = detail(call.server, call.query.get("amount"), call.query.get("tenor"));
		JSONObject check = new JSONObject(true);
		JSONArray reasons = new JSONArray();
		if (detail == null) {
			reasons.add("不支持该借款金额或期数");
		} else if (!detail.getBooleanValue("selectable")) {
			reasons.add("该金额不支持所选期数");
		}
		check.put("eligible", reasons.isEmpty());
		check.put("reasons", reasons);
		JSONObject data = new JSONObject(true);
		data.put("data", check);
		return Reply.ok(data);
	}

	/**
	 * A new application in state "applied", refused while another is open, for an amount and
	 * tenor the table does not offer, or before two liaisons are saved.
	 */
	static Reply createApplication(Call call) {
		JSONObject user = call.user();
		JSONObject body = call.json();
		if (openApplication(user) != null) {
			return Reply.error(406, "您有一笔借款申请正在处理中");
		}
		String amount = body.getString("amount");
		String tenor = body.getString("tenor");
		if (detail(call.server, amount, tenor) == null) {
			return Reply.error(400, "不支持该借款金额或期数");
		}
		if (list(user, "liaisons").size() < 2) {
			return Reply.error(400, "请至少添加两个联系人");
		}
		JSONArray apps = list(user, "loanApplications");
		String xyd = call.match.group(1);
		JSONObject app = new JSONObject(true);
		app.put("application_id", call.mobile() + "-" + (apps.size() + 1));
		app.put("state", "applied");
		app.put("product", xyd != null ? xyd : body.containsKey("alrorex_product_code")
				? body.getString("alrorex_product_code") : "WLD-Installment");
		app.put("amount", amount);
		app.put("tenor", tenor);
		app.put("applied_tenor", tenor);
		app.put("origin", body.getString("origin"));
		app.put("applied_at", LocalDateTime.now().format(TIME));
		app.put("device_info", body.getJSONObject("device_info"));
		apps.add(app);
		return Reply.ok(app);
	}

	/** Resubmits a pushed-back application with new device info: its reasons are cleared and it is handled again ("applied"). */
	static Reply updateApplication(Call call) {
		JSONObject app = application(call.user(), call.match.group(1));
		if (app == null) {
			return Reply.error(404, "借款申请不存在");
		}
		JSONObject body = call.json();
		if (body.getJSONObject("device_info") == null) {
			return Reply.error(400, "缺少设备信息");
		}
		app.put("device_info", body.getJSONObject("device_info"));
		app.put("state", "applied");
		app.remove("push_back_reasons");
		return Reply.ok(app);
	}

	static Reply contactTime(Call call) {
		JSONObject body = call.json();
		JSONObject app = application(call.user(), body.getString("application_id"));
		if (app == null) {
			return Reply.error(404, "借款申请不存在");
		}
		if (body.getString("contact_time") == null || body.getString("contact_time").isEmpty()) {
			return Reply.error(400, "请选择联系时间");
		}
		app.put("contact_time", body.getString("contact_time"));
		return Reply.ok(app);
	}

	static JSONObject application(JSONObject user, String id) {
		JSONArray apps = list(user, "loanApplications");
		for (int i = 0; i < apps.size(); i++) {
			if (apps.getJSONObject(i).getString("application_id").equals(id)) {
				return apps.getJSONObject(i);
			}
		}
		return null;
	}

	/** Creates (id null) or updates a liaison: a name, an 11-digit mobile and a known relationship. */
	static Reply saveLiaison(Call call, String id) {
		JSONObject body = call.json();
		String name = body.getString("name");
		String mobile = body.getString("mobile");
		String relationship = body.getString("relationship");
		if (name == null || name.trim().isEmpty() || mobile == null || !mobile.matches("1\\d{10}")) {
			return Reply.error(400, "请填写联系人姓名和正确的手机号码");
		}
		if (!java.util.Arrays.asList(RELATIONSHIPS).contains(relationship)) {
			return Reply.error(400, "联系人关系不正确");
		}
		if (mobile.equals(call.mobile())) {
			return Reply.error(400, "联系人不能是本人");
		}
		JSONArray liaisons = list(call.user(), "liaisons");
		JSONObject liaison = id == null ? null : find(liaisons, Integer.parseInt(id));
		if (id != null && liaison == null) {
			return Reply.error(404, "联系人不存在");
		}
		if (liaison == null) {
			liaison = new JSONObject(true);
			liaison.put("id", nextId(liaisons));
			liaisons.add(liaison);
		}
		liaison.put("name", name.trim());
		liaison.put("mobile", mobile);
		liaison.put("relationship", relationship);
		return Reply.ok(liaison);
	}

	/** Creates (id null) or updates the education: school, degree, entrance date and address. */
	static Reply saveEducation(Call call, String id) {
		JSONObject body = call.json();
		String[] required = {"school", "degree_id", "enrolled_at", "province", "city", "district", "street"};
		for (String key : required) {
			if (body.getString(key) == null || body.getString(key).trim().isEmpty()) {
				return Reply.error(400, "教育信息不完整：" + key);
			}
		}
		JSONArray educations = list(call.user(), "educations");
		JSONObject education = id == null ? null : find(educations, Integer.parseInt(id));
		if (id != null && education == null) {
			return Reply.error(404, "教育信息不存在");
		}
		if (education == null) {
			education = new JSONObject(true);
			education.put("id", nextId(educations));
			educations.add(education);
		}
		education.put("school", body.getString("school"));
		education.put("degree_id", body.getString("degree_id"));
		education.put("enrolled_at", body.getString("enrolled_at"));
		JSONObject address = new JSONObject(true);
		for (String key : new String[] {"province", "city", "district", "street"}) {
			address.put(key, body.getString(key));
		}
		education.put("address", address);
		return Reply.ok(education);
	}

	static Reply object(JSONObject user, String key) {
		JSONObject value = user.getJSONObject(key);
		return value == null ? Reply.error(404, "没有资料") : Reply.ok(value);
	}

	static JSONArray list(JSONObject user, String key) {
		JSONArray list = user.getJSONArray(key);
		if (list == null) {
			list = new JSONArray();
			user.put(key, list);
		}
		return list;
	}

	static JSONObject find(JSONArray list, int id) {
		for (int i = 0; i < list.size(); i++) {
			if (list.getJSONObject(i).getIntValue("id") == id) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject remove(JSONArray list, int id) {
		JSONObject found = find(list, id);
		if (found != null) {
			list.remove(found);
		}
		return found;
	}

	static int nextId(JSONArray list) {
		int max = 0;
		for (int i = 0; i < list.size(); i++) {
			max = Math.max(max, list.getJSONObject(i).getIntValue("id"));
		}
		return max + 1;
	}
}
