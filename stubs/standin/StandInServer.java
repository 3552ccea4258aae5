/*
 * STAND-IN for the SDK server and the game's server, which can't be had here: a small HTTP server
 * on loopback (the JDK's com.sun.net.httpserver). start() points the settings uc.sdkserver and
 * welbezo.gameserver at it; main() starts it by hand.
 *   POST /                     SDK service call {"service","version","data"} -> {"code","data"}
 *   GET  /uc9game/oauth?sid=   -> {"openid","nick"} for that session id
 *   GET  /uc9game/index?sid=&gid=&idx=  -> {"orderid","price"} for that goods
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class StandInServer {
	static final int COMBINE_LIMIT = 5;
	/** newest version of each resource held */
	static final Map<String, String> NEWEST = Map.of("res_main", "1.3", "res_ui", "2.0");
	/** price of each goods id */
	static final Map<Integer, Double> PRICES = Map.of(1, 6.0, 2, 30.0, 3, 68.0);
	static final AtomicLong lastOrder = new AtomicLong(1000);
	static String address;

	public static void main(String[] args) throws Exception {
		System.out.println("stand-in server at " + start());
	}

	/** Starts the server once and returns its address. */
	public static synchronized String start() throws Exception {
		if (System.getProperty("welbezo.gameserver") == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", StandInServer::handle);
			server.start();
			address = "http://127.0.0.1:" + server.getAddress().getPort();
			System.setProperty("uc.sdkserver", address + "/");
			System.setProperty("welbezo.gameserver", address);
		}
		return System.getProperty("welbezo.gameserver");
	}

	static void handle(HttpExchange ex) {
		try {
			Map<String, String> query = new HashMap<>();
			String raw = ex.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			String path = ex.getRequestURI().getPath();
			JSONObject answer = new JSONObject();
			if (path.equals("/uc9game/oauth")) {
				String sid = query.get("sid");
				if (sid != null && !sid.isEmpty()) {
					answer.put("openid", "uc_" + sid);
					answer.put("nick", "player_" + sid.substring(0, Math.min(6, sid.length())));
				}
			} else if (path.equals("/uc9game/index")) {
				Double price = PRICES.get(Integer.valueOf(query.getOrDefault("gid", "0")));
				if (price != null) {
					answer.put("orderid", lastOrder.incrementAndGet());
					answer.put("price", price);
				}
			} else {
				JSONObject call = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				answer = call(call.getString("service"), call.optJSONObject("data"));
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	static JSONObject call(String service, JSONObject data) throws Exception {
		JSONObject params = data == null ? new JSONObject() : data;
		JSONObject answer = new JSONObject();
		if (service.equals("mcs.combine")) {
			int code = params.length() == 0 ? 10 : params.length() > COMBINE_LIMIT ? 25 : 1;
			answer.put("code", code);
			if (code == 1) {
				JSONObject each = new JSONObject();
				for (Iterator<String> tags = params.keys(); tags.hasNext();) {
					String tag = tags.next();
					each.put(tag, call(tag, params.optJSONObject(tag)));
				}
				answer.put("data", each);
			}
		} else if (service.equals("update.increment.check")) {
			String up = params.optString("upResource");
			String newest = NEWEST.get(up);
			answer.put("code", newest == null ? 2 : 1);
			if (newest != null) {
				// the same resource gets an increment from its version, another one the full package
				boolean increment = up.equals(params.optString("currResource"));
				JSONObject pkg = new JSONObject();
				pkg.put("resourceType", increment ? 1 : 2);
				pkg.put("resourceUrl", address + "/res/" + up + (increment ? "_" + params.optString("currResourceVer") : "") + "_" + newest + ".zip");
				pkg.put("resourceVer", newest);
				answer.put("data", pkg);
			}
		} else {
			answer.put("code", 3);
		}
		return answer;
	}
}
