// Stand-in for UC's sid verification server (a sign-in server, not rebuilt): an HTTP server on
// loopback that answers the ucid.user.sidInfo request. It checks the request's sign, the md5 of
// cpId + "sid=" + sid + apiKey, with the apiKey it was started with.
package cn.uc.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * Runs on a loopback port picked by the system rather than on UC's servers, and the ucid it
 * returns is the sid's hash code made non-negative rather than a real account id, so the same sid
 * always maps to the same ucid.
 */
public class SidInfoServer implements HttpHandler {
	private final String mApiKey;
	private final HttpServer mServer;

	public SidInfoServer(String apiKey) throws IOException {
		mApiKey = apiKey;
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/ss", this);
		mServer.start();
	}

	public String getUrl() {
		return "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + mServer.getAddress().getPort() + "/ss";
	}

	public void stop() {
		mServer.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String sid = request.getJSONObject("data").optString("sid");
			String sign = md5(request.getJSONObject("game").getInt("cpId") + "sid=" + sid + mApiKey);
			JSONObject state = new JSONObject();
			JSONObject response = new JSONObject().put("id", request.optLong("id")).put("state", state);
			if (sid.isEmpty()) {
				state.put("code", 11).put("msg", "sid不能为空");
			} else if (!sign.equals(request.optString("sign"))) {
				state.put("code", 10).put("msg", "签名错误");
			} else {
				state.put("code", 1).put("msg", "ok");
				response.put("data", new JSONObject().put("ucid", String.valueOf(sid.hashCode() & 0x7fffffff)));
			}
			body = response.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
		} catch (Exception e) {
			body = e.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(400, body.length);
		}
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
