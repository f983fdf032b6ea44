package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Replacement of the maker's backend servers (test scope), started in-process by tests and by
 * Start on a free port of 127.0.0.1.
 *
 * Envelope of every JSON answer: {"status": HTTP status, "data": payload, "message": text}; the
 * HTTP status is the same number (2xx success, 4xx refused with a message, 5xx server error).
 * State is kept per user, keyed by the X-User-Mobile header, seeded from stubs/data/*.json:
 * each file's "users" object maps a mobile to that user's state, every other key is shared state
 * under "global" (a user missing from the seed starts from "defaultUser").
 * A call that names a user (X-User-Mobile) and reads or changes that user's state must carry the
 * user's current "token" as X-User-Token, else it is answered 401 (see {@link Call#user()}).
 * Each part of the backend registers its routes in its own class (see {@link #BackendServer()}).
 */
public class BackendServer {

	/** One request: its method, path, query, headers, body and the match of its route. */
	public static class Call {
		public String method;
		public String path;
		public Map<String, String> query = new HashMap<>();
		public Map<String, String> headers = new HashMap<>();
		public byte[] body = new byte[0];
		public Matcher match;
		public BackendServer server;

		public String header(String name) {
			return headers.get(name.toLowerCase());
		}

		public String mobile() {
			String mobile = header("X-User-Mobile");
			return mobile == null ? "" : mobile;
		}

		/**
		 * The state of the calling user, created from the seed on first use. A named user whose
		 * current token (none once logged out) is not the call's X-User-Token ends the call with 401.
		 */
		public JSONObject user() {
			JSONObject user = server.user(mobile());
			String token = user.getString("token");
			if (header("X-User-Mobile") != null && (token == null || !token.equals(header("X-User-Token")))) {
				throw new NotAuthorized();
			}
			return user;
		}

		public String text() {
			return new String(body, StandardCharsets.UTF_8);
		}

		public JSONObject json() {
			String text = text().trim();
			return text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
		}

		public String gunzip() throws IOException {
			return new String(readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body))), StandardCharsets.UTF_8);
		}
	}

	/** What goes back: status, content type and body. */
	public static class Reply {
		public final int status;
		public final String type;
		public final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply ok(Object data) {
			return envelope(200, data, "OK");
		}

		public static Reply error(int status, String message) {
			return envelope(status, null, message);
		}

		public static Reply envelope(int status, Object data, String message) {
			JSONObject json = new JSONObject(true);
			json.put("status", status);
			json.put("data", data);
			json.put("message", message);
			return new Reply(status, "application/json; charset=utf-8",
					JSON.toJSONString(json, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The call's session is not the user's current one: answered 401. */
	static class NotAuthorized extends RuntimeException {
	}

	public interface Route {
		Reply handle(Call call) throws Exception;
	}

	private static class Entry {
		final String method;
		final Pattern pattern;
		final Route route;

		Entry(String method, Pattern pattern, Route route) {
			this.method = method;
			this.pattern = pattern;
			this.route = route;
		}
	}

	private final List<Entry> routes = new ArrayList<>();
	private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
	/** Shared state: the seed's keys other than "users", and what the routes keep for everyone. */
	public final JSONObject global = new JSONObject(true);
	private final JSONObject seedUsers = new JSONObject(true);
	private HttpServer http;

	public BackendServer() {
		loadSeed(new File("stubs/data"));
		ReportRoutes.register(this);
		ApiRoutes.register(this);
		BootRoutes.register(this);
		FormRoutes.register(this);
		LoanRoutes.register(this);
		ProcessRoutes.register(this);
		CreditRoutes.register(this);
		WebRoutes.register(this);
		StartRoutes.register(this);
	}

	/** Routes a method (or "*") and a path pattern, matched against the whole path. */
	public void route(String method, String pathRegex, Route route) {
		routes.add(new Entry(method, Pattern.compile(pathRegex), route));
	}

	public synchronized JSONObject user(String mobile) {
		JSONObject state = users.get(mobile);
		if (state == null) {
			JSONObject seed = seedUsers.getJSONObject(mobile);
			if (seed == null) {
				seed = global.getJSONObject("defaultUser");
			}
			state = seed == null ? new JSONObject(true) : JSON.parseObject(seed.toJSONString());
			users.put(mobile, state);
		}
		return state;
	}

	public BackendServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
		http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		http.start();
		return this;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			Call call = new Call();
			call.server = this;
			call.method = exchange.getRequestMethod();
			call.path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null) {
				for (String pair : query.split("&")) {
					int eq = pair.indexOf('=');
					String key = eq < 0 ? pair : pair.substring(0, eq);
					String value = eq < 0 ? "" : pair.substring(eq + 1);
					call.query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
				}
			}
			for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
				call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
			}
			call.body = readAll(exchange.getRequestBody());
			reply = dispatch(call);
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.error(500, String.valueOf(e));
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private Reply dispatch(Call call) throws Exception {
		for (Entry entry : routes) {
			Matcher m = entry.pattern.matcher(call.path);
			if ((entry.method.equals("*") || entry.method.equals(call.method)) && m.matches()) {
				call.match = m;
				synchronized (this) {
					try {
						return entry.route.handle(call);
					} catch (NotAuthorized e) {
						return Reply.error(401, "登录已失效，请重新登录");
					}
				}
			}
		}
		return Reply.error(404, "no route " + call.method + " " + call.path);
	}

	private void loadSeed(File dir) {
		File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			try {
				JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				for (String key : seed.keySet()) {
					if (key.equals("users")) {
						merge(seedUsers, seed.getJSONObject(key));
					} else {
						global.put(key, seed.get(key));
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(file + ": " + e);
			}
		}
	}

	/** Merges objects key by key, so several seed files may each add to the same user. */
	private static void merge(JSONObject into, JSONObject from) {
		for (String key : from.keySet()) {
			Object value = from.get(key);
			if (value instanceof JSONObject && into.get(key) instanceof JSONObject) {
				merge(into.getJSONObject(key), (JSONObject) value);
			} else {
				into.put(key, value);
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
