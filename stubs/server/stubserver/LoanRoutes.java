package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Routes of the backend replacement for the loan part of the app: the user's loan applications,
 * the loans (repayment plans) computed from the disbursed ones, the bank card and its pay
 * channel, and the withdrawal installments offered on the user's credit line.
 *
 * User state (stubs/data/loans.json): "loanApplications" (application_id, state, product, amount,
 * tenor "3M", applied_tenor, applied_at, approved_at, disbursed_at, paid = installments repaid, repaying = a
 * repayment the bank is still processing), "credit" (creditLine, used; as StartRoutes keeps it),
 * "bankCard". Shared: "withdrawal"
 * (min_amount, step, tenors with monthly rate and the credit line from which each is offered),
 * "payChannels" by bank id.
 */
class LoanRoutes {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	static void register(BackendServer server) {
		server.route("GET", ".*/api/v3/loan_applications", call -> BackendServer.Reply.ok(applications(call.user())));
		server.route("GET", ".*/api/v3/loans", call -> BackendServer.Reply.ok(loans(call.user(), LocalDateTime.now())));
		server.route("GET", ".*/api/v3/withdrawals/installments", call ->
				BackendServer.Reply.ok(installments(call.server.global.getJSONObject("withdrawal"), available(call.user()))));
		server.route("GET", ".*/api/v3/withdrawals/amount", call -> {
			JSONObject credit = call.user().getJSONObject("credit");
			double available = available(call.user());
			JSONObject data = new JSONObject(true);
			// 2: no credit line yet; 1: a line that is used up; 0: an amount can be withdrawn
			data.put("state", credit == null || credit.get("creditLine") == null ? 2 : available > 0 ? 0 : 1);
			data.put("credit_line", available);
			return BackendServer.Reply.ok(data);
		});
		server.route("GET", ".*/api/v3/bank_card/verification", call -> {
			JSONObject card = call.user().getJSONObject("bankCard");
			return card == null ? BackendServer.Reply.error(404, "未绑定银行卡") : BackendServer.Reply.ok(card);
		});
		server.route("GET", ".*/api/v3/bank_card/pay_channel", call -> {
			JSONObject card = call.user().getJSONObject("bankCard");
			if (card == null || !card.getString("accountNumber").equals(call.query.get("account_number"))
					|| !String.valueOf(card.getIntValue("bankId")).equals(call.query.get("bank_id"))) {
				return BackendServer.Reply.error(400, "银行卡信息不符");
			}
			JSONObject channels = call.server.global.getJSONObject("payChannels");
			JSONObject channel = channels == null ? null : channels.getJSONObject(call.query.get("bank_id"));
			return BackendServer.Reply.ok(channel == null ? new JSONObject() : channel);
		});
		server.route("GET", ".*/api/v3/loan_applications/([\\w-]+)/agreement", LoanRoutes::agreement);
		server.route("PUT", ".*/api/v3/loan_applications/([\\w-]+)/confirm", LoanRoutes::confirm);
	}

	/** What is left of the user's credit line ("credit", shared with StartRoutes): line less used. */
	static double available(JSONObject user) {
		JSONObject credit = user.getJSONObject("credit");
		if (credit == null || credit.get("creditLine") == null) {
			return 0;
		}
		return Math.max(0, credit.getDoubleValue("creditLine") - credit.getDoubleValue("used"));
	}

	/** The loan and repayment agreement of one of the user's applications, as an HTML page. */
	static BackendServer.Reply agreement(BackendServer.Call call) {
		JSONArray stored = call.user().getJSONArray("loanApplications");
		JSONObject app = null;
		for (int i = 0; stored != null && i < stored.size(); i++) {
			if (call.match.group(1).equals(stored.getJSONObject(i).getString("application_id"))) {
				app = stored.getJSONObject(i);
			}
		}
		if (app == null) {
			return BackendServer.Reply.error(404, "借款不存在");
		}
		JSONObject card = call.user().getJSONObject("bankCard");
		String account = card == null ? "" : card.getString("accountNumber");
		String html = "<html><body><h3>借款及还款协议</h3>"
				+ "<p>借款编号：" + app.getString("application_id") + "</p>"
				+ "<p>借款人：" + call.mobile() + "</p>"
				+ "<p>借款金额：" + app.getString("amount") + "元，期限：" + app.getString("tenor") + "</p>"
				+ "<p>还款银行卡：" + (account.length() >= 4 ? "尾号" + account.substring(account.length() - 4) : "未绑定")
				+ "（" + call.query.getOrDefault("bank_card_id", "") + "）</p>"
				+ "<p>渠道：" + call.query.getOrDefault("channel", "") + "</p></body></html>";
		return new BackendServer.Reply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/**
	 * The user confirms an approved (aip) application with the security code set before (ApiRoutes
	 * keeps it as "securityCode"); the application then waits for disbursal ("confirmed").
	 */
	static BackendServer.Reply confirm(BackendServer.Call call) {
		JSONObject app = WebRoutes.application(call.user(), call.match.group(1));
		String code = call.user().getString("securityCode");
		if (app == null) {
			return BackendServer.Reply.error(404, "借款不存在");
		}
		if (code == null || !code.equals(call.json().getString("security_code"))) {
			return BackendServer.Reply.error(400, "安全码错误");
		}
		if (!"aip".equals(app.getString("state"))) {
			return BackendServer.Reply.error(400, "该借款无需确认");
		}
		app.put("state", "confirmed");
		return BackendServer.Reply.ok(app);
	}

	/** The user's applications, each without the server's own bookkeeping. */
	static JSONArray applications(JSONObject user) {
		JSONArray list = new JSONArray();
		JSONArray stored = user.getJSONArray("loanApplications");
		if (stored != null) {
			for (int i = 0; i < stored.size(); i++) {
				JSONObject app = stored.getJSONObject(i).clone();
				app.remove("paid");
				app.remove("repaying");
				app.remove("disbursed_at");
				list.add(app);
			}
		}
		return list;
	}

	/**
	 * One loan per disbursed, overdue or closed application: a monthly due from the month after
	 * disbursal ("1M" one due, "6M" six), the first "paid" of them settled, later ones overdue
	 * once their date has passed, open otherwise.
	 */
	static JSONArray loans(JSONObject user, LocalDateTime now) {
		JSONArray loans = new JSONArray();
		JSONArray stored = user.getJSONArray("loanApplications");
		if (stored == null) {
			return loans;
		}
		for (int i = 0; i < stored.size(); i++) {
			JSONObject app = stored.getJSONObject(i);
			String state = app.getString("state");
			if (!"disbursed".equals(state) && !"overdue".equals(state) && !"closed".equals(state)) {
				continue;
			}
			String tenor = app.getString("tenor");
			int months = Integer.parseInt(tenor.substring(0, tenor.length() - 1));
			double amount = app.getDoubleValue("amount");
			int paid = "closed".equals(state) ? months : app.getIntValue("paid");
			LocalDateTime start = LocalDateTime.parse(app.getString("disbursed_at"), TIME);
			JSONArray dues = new JSONArray();
			for (int m = 1; m <= months; m++) {
				LocalDateTime date = start.plusMonths(m);
				JSONObject due = new JSONObject(true);
				due.put("due_date", date.format(TIME));
				due.put("amount", Math.round(amount / months * 100) / 100.0);
				due.put("state", m <= paid ? "settled" : date.isBefore(now) ? "overdue" : "open");
				dues.add(due);
			}
			JSONObject loan = new JSONObject(true);
			loan.put("application_id", app.getString("application_id"));
			loan.put("repaymentState", app.getBooleanValue("repaying") ? 1 : 0);
			loan.put("dues", dues);
			loans.add(loan);
		}
		return loans;
	}

	/**
	 * The tenors whose "fromLine" the available credit reaches, each with its monthly payment per
	 * 10000 yuan (equal instalments at the tenor's monthly rate); the minimum amount is capped at
	 * the available credit.
	 */
	static JSONObject installments(JSONObject config, double available) {
		JSONArray tenors = new JSONArray();
		JSONArray all = config.getJSONArray("tenors");
		for (int i = 0; i < all.size(); i++) {
			JSONObject t = all.getJSONObject(i);
			if (available < t.getDoubleValue("fromLine")) {
				continue;
			}
			String tenor = t.getString("tenor");
			int n = Integer.parseInt(tenor.substring(0, tenor.length() - 1));
			double r = t.getDoubleValue("rate");
			double perMonth = r == 0 ? 10000.0 / n : 10000 * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
			JSONObject item = new JSONObject(true);
			item.put("tenor", tenor);
			item.put("installment", Math.round(perMonth * 100) / 100.0);
			tenors.add(item);
		}
		JSONObject data = new JSONObject(true);
		data.put("min_amount", (int) Math.min(config.getIntValue("min_amount"), available));
		data.put("step", config.getIntValue("step"));
		data.put("installments", tenors);
		return data;
	}
}
