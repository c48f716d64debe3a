// Stand-in for Twitter's OAuth and REST API (request_token, access_token, statuses/update) on 127.0.0.1, for twitter4j.
package twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInTwitterServer implements HttpHandler {

	private final HttpServer server;

	/** The text of the last status posted. */
	public volatile String lastStatus = null;

	/**
	 * Starts on a free port and points twitter4j's system properties at it.
	 */
	public StandInTwitterServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
		System.setProperty("twitter4j.restBaseURL", base + "1.1/");
	}

	public void stop() {
		server.stop(0);
	}

	private static void params(Map<String, String> map, String text, Pattern pattern) throws IOException {
		Matcher m = pattern.matcher(text == null ? "" : text);
		while (m.find()) {
			map.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] chunk = new byte[1024];
		for (int len; (len = in.read(chunk)) != -1;) {
			body.write(chunk, 0, len);
		}
		// Parameters of the OAuth header and of the form body
		Map<String, String> p = new HashMap<String, String>();
		// Unlike Twitter, the OAuth signature is never checked, so any credentials are accepted.
		params(p, exchange.getRequestHeaders().getFirst("Authorization"), Pattern.compile("(\\w+)=\"([^\"]*)\""));
		params(p, body.toString("UTF-8"), Pattern.compile("([^&=]+)=([^&]*)"));
		String path = exchange.getRequestURI().getPath();
		int code = 200;
		String reply;
		if (path.endsWith("/oauth/request_token")) {
			// Twitter issues random tokens; here they come from the nonce, so nonce 42 gives r42
			// and s42.
			reply = "oauth_token=r" + p.get("oauth_nonce") + "&oauth_token_secret=s" + p.get("oauth_nonce")
					+ "&oauth_callback_confirmed=true";
		} else if (path.endsWith("/oauth/access_token")) {
			reply = "oauth_token=a" + p.get("oauth_verifier") + "&oauth_token_secret=s" + p.get("oauth_token");
		} else if (path.endsWith("/statuses/update.json")) {
			String status = p.get("status");
			if (status.length() > 140) {
				code = 403;
				reply = "{\"errors\":[{\"code\":186,\"message\":\"Status is over 140 characters.\"}]}";
			} else {
				StringBuilder text = new StringBuilder();
				for (char c : status.toCharArray()) {
					text.append((c == '"' || c == '\\') ? "\\" + c : (c < ' ') ? String.format("\\u%04x", (int) c) : c);
				}
				lastStatus = status;
				// Twitter rejects a duplicate status and replies with a full tweet object; this
				// stub accepts repeats and returns only id and text.
				reply = "{\"id\":" + System.currentTimeMillis() + ",\"text\":\"" + text + "\"}";
			}
		} else {
			code = 404;
			reply = "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}";
		}
		byte[] bytes = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
