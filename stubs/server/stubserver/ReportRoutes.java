package stubserver;

import com.alibaba.fastjson.JSONArray;

/**
 * The WeDefend logs server: DataReporter posts gzip bodies to it; each is kept, unzipped, in
 * global "reports" and answered with 200.
 */
class ReportRoutes {

	static void register(BackendServer server) {
		server.route("POST", "/applogs.*", call -> {
			JSONArray reports = call.server.global.getJSONArray("reports");
			if (reports == null) {
				reports = new JSONArray();
				call.server.global.put("reports", reports);
			}
			reports.add(call.gunzip());
			return BackendServer.Reply.ok(reports.size());
		});
	}
}
