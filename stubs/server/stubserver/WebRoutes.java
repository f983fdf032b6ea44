package stubserver;

import java.security.SecureRandom;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

/**
 * Routes of the backend replacement for the web part of the app: the OTP that confirms an XYD
 * application (sent, then checked against the challenge code) and the credit report authorisation
 * the OTP page shows.
 *
 * User state: "loanApplications" (as LoanRoutes); an application's "otp" holds the code sent and
 * "otp_confirmed" is set once the right code came back. Seed: stubs/data/web.json.
 */
class WebRoutes {

	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(BackendServer server) {
		server.route("GET", ".*/api/v3/loan_applications/credit_report", WebRoutes::creditReport);
		server.route("POST", ".*/api/v3/loan_applications/([\\w-]+)/otp", WebRoutes::sendOtp);
		server.route("PUT", ".*/api/v3/loan_applications/([\\w-]+)/otp", WebRoutes::confirmOtp);
	}

	/** A new six-digit code for the application; the answer tells where it went, not the code. */
	static Reply sendOtp(Call call) {
		JSONObject app = application(call.user(), call.match.group(1));
		if (app == null) {
			return Reply.error(404, "借款申请不存在");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		app.put("otp", code);
		app.put("otp_confirmed", false);
		String mobile = call.mobile();
		JSONObject data = new JSONObject(true);
		data.put("mobile", mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
		return Reply.ok(data);
	}

	/** The challenge code must be the one last sent for the application. */
	static Reply confirmOtp(Call call) {
		JSONObject app = application(call.user(), call.match.group(1));
		if (app == null) {
			return Reply.error(404, "借款申请不存在");
		}
		String sent = app.getString("otp");
		if (sent == null) {
			return Reply.error(400, "请先获取验证码");
		}
		if (!sent.equals(call.json().getString("challengeCode"))) {
			return Reply.error(400, "验证码错误");
		}
		app.remove("otp");
		app.put("otp_confirmed", true);
		JSONObject data = new JSONObject(true);
		data.put("application_id", app.getString("application_id"));
		data.put("otp_confirmed", true);
		return Reply.ok(data);
	}

	/** The authorisation text, made out to the calling user. */
	static Reply creditReport(Call call) {
		String mobile = call.mobile();
		if (mobile.isEmpty()) {
			return Reply.error(401, "请先登录");
		}
		String html = "<html><head><meta charset=\"utf-8\"><title>征信查询授权书</title></head><body>"
				+ "<h3>征信查询授权书</h3><p>本人（手机号 " + mobile + "）授权贷款机构向征信机构查询本人的信用报告，"
				+ "用于审核本人的借款申请。</p></body></html>";
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	static JSONObject application(JSONObject user, String id) {
		JSONArray apps = user.getJSONArray("loanApplications");
		for (int i = 0; apps != null && i < apps.size(); i++) {
			if (id.equals(apps.getJSONObject(i).getString("application_id"))) {
				return apps.getJSONObject(i);
			}
		}
		return null;
	}
}
