/*
 * Stand-in for the game's ranking server (STNetwork.URL_DOMAIN) and the rank server
 * (Network.DOMAIN): a plain HTTP server on 127.0.0.1 only, keeping users and records in memory
 * and computing every answer from the requests. Requests are told apart by the last path segment,
 * so any prefix works; parameters come from the query and from a form-encoded body.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GameServer implements HttpHandler {
	private final HttpServer mServer;
	// user id -> {nickname, country}
	private final Map<Integer, String[]> mUsers = new TreeMap<Integer, String[]>();
	// stage -> user id -> {best time, its score}
	private final Map<Integer, Map<Integer, double[]>> mRecords = new HashMap<Integer, Map<Integer, double[]>>();
	private int mLastUserId = 0;

	public static GameServer start(int port) throws IOException {
		return new GameServer(port);
	}

	private GameServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this);
		mServer.start();
	}

	public String url() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	public static void main(String[] args) throws IOException {
		GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Game server stand-in at " + server.url());
		System.out.println("-Dstnetwork.domain=" + server.url() + "/app/SquarePuzzle");
		System.out.println("-Dnetwork.domain=" + server.url() + "/rank");
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		String rawQuery = exchange.getRequestURI().getRawQuery();
		Map<String, String> query = query((rawQuery == null ? "" : rawQuery) + "&"
				+ new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
		String body = null;

		if (name.equals("regist_user.php")) {
			mUsers.put(++mLastUserId, new String[] { value(query, "nickname"), value(query, "country") });
			body = String.valueOf(mLastUserId);
		} else if (name.equals("update_user.php")) {
			int id = Integer.parseInt(value(query, "id"));
			body = "";
			if (mUsers.containsKey(id)) {
				mUsers.put(id, new String[] { value(query, "nickname"), value(query, "country") });
				body = "OK";
			}
		} else if (name.equals("regist_stage_rank.php")) {
			int stage = Integer.parseInt(value(query, "stage"));
			int userId = Integer.parseInt(value(query, "userId"));
			double time = Double.parseDouble(value(query, "time"));
			if (!mRecords.containsKey(stage))
				mRecords.put(stage, new HashMap<Integer, double[]>());
			double[] best = mRecords.get(stage).get(userId);
			if (best == null || time < best[0])
				mRecords.get(stage).put(userId, new double[] { time, Integer.parseInt(value(query, "score")) });
			body = stageTopThree(stage);
		} else if (name.equals("total_rank.php")) {
			body = totalRank(Integer.parseInt(value(query, "userId")));
		} else if (name.equals("stage_ranks.php")) {
			StringBuilder json = new StringBuilder("{");
			int stages = Integer.parseInt(value(query, "stages"));
			for (int stage = 1; stage <= stages; stage++) {
				json.append(stage > 1 ? "," : "").append("\"stage").append(stage).append("\":").append(stageTopThree(stage));
			}
			body = json.append("}").toString();
		}

		byte[] bytes = (body == null ? "not found" : body).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String stageTopThree(int stage) {
		final Map<Integer, double[]> records = mRecords.containsKey(stage) ? mRecords.get(stage) : new HashMap<Integer, double[]>();
		List<Integer> userIds = new ArrayList<Integer>(records.keySet());
		Collections.sort(userIds, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				int order = Double.compare(records.get(a)[0], records.get(b)[0]);
				return order != 0 ? order : a.compareTo(b);
			}
		});

		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < userIds.size() && i < 3; i++) {
			int userId = userIds.get(i);
			json.append(i > 0 ? "," : "").append(user(userId)).append(",\"time\":").append(records.get(userId)[0])
					.append(",\"rank\":").append(i + 1).append("}");
		}
		return json.append("]").toString();
	}

	private String totalRank(int myUserId) {
		final Map<Integer, Integer> totals = new HashMap<Integer, Integer>();
		for (Map<Integer, double[]> records : mRecords.values()) {
			for (Map.Entry<Integer, double[]> record : records.entrySet()) {
				Integer total = totals.get(record.getKey());
				totals.put(record.getKey(), (total == null ? 0 : total) + (int) record.getValue()[1]);
			}
		}
		List<Integer> userIds = new ArrayList<Integer>(totals.keySet());
		Collections.sort(userIds, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				int order = totals.get(b).compareTo(totals.get(a));
				return order != 0 ? order : a.compareTo(b);
			}
		});

		String myRank = "null";
		StringBuilder ranks = new StringBuilder("[");
		for (int i = 0; i < userIds.size(); i++) {
			int userId = userIds.get(i);
			String record = user(userId) + ",\"rank\":" + (i + 1) + ",\"totalScore\":" + totals.get(userId) + "}";
			ranks.append(i > 0 ? "," : "").append(record);
			if (userId == myUserId)
				myRank = record;
		}
		return "{\"myRank\":" + myRank + ",\"ranks\":" + ranks.append("]") + "}";
	}

	// the opening of a record: {"userId":I,"nickname":"N","country":"C"
	private String user(int userId) {
		String[] user = mUsers.containsKey(userId) ? mUsers.get(userId) : new String[] { "", "" };
		return "{\"userId\":" + userId + ",\"nickname\":" + quote(user[0]) + ",\"country\":" + quote(user[1]);
	}

	private static String quote(String text) {
		StringBuilder json = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\')
				json.append('\\').append(c);
			else if (c < 0x20)
				json.append(String.format("\\u%04x", (int) c));
			else
				json.append(c);
		}
		return json.append("\"").toString();
	}

	private static String value(Map<String, String> query, String key) {
		return query.containsKey(key) ? query.get(key) : "";
	}

	private static Map<String, String> query(String parameters) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : parameters.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2)
				query.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
		}
		return query;
	}
}
