/*
 * Runs GcmRegistrar's registration against a local HTTPS server. The server's single handler
 * answers the serverlist03.json path with the serverList field each test sets, records every other
 * request in posts and replies ok only to /reg. startServer() changes two JVM-wide settings, the
 * default socket factory and the app.server property, and stopServer() puts both back, so every
 * test runs between a fresh server start and its stop. posts is a synchronized list because the
 * server's threads add to it while the test thread reads it.
 */
package gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.analytics.tracking.android.EasyTracker;
import com.peltatra.smartroom03.Activities.TestApp;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registration against a stand-in server list and registration servers on 127.0.0.1 (setting app.server), served over
 * HTTPS only, with a certificate for 127.0.0.1 that keytool makes and the client is told to trust.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmRegistrationTest {

	private HttpsServer server;
	/**
	 * Saved so that stopServer() can put the JVM-wide default back.
	 */
	private SSLSocketFactory defaultFactory;
	private String setting;
	/**
	 * Set by each test before registration runs; the handler reads it for every server-list
	 * request.
	 */
	private String serverList;
	/** "path body" of each POST, in order. */
	private final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void startServer() throws Exception {
		// The keystore goes in a fresh temporary directory, so keytool never finds an existing
		// file there.
		File keys = new File(Files.createTempDirectory("gcm").toFile(), "keys.p12");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keystore", keys.getPath(), "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
				"-ext", "san=ip:127.0.0.1").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(new FileInputStream(keys), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(store, "secret".toCharArray());
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store serves as the trust store, so the client accepts the self-signed
		// certificate the server presents.
		trustManagers.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		// The default factory affects every HttpsURLConnection in the JVM, which is why it is
		// saved first.
		defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

		// Makes the JDK server set TCP_NODELAY on the connections it accepts.
		System.setProperty("sun.net.httpserver.nodelay", "true");
		// Port 0 lets the system pick a free port, which is read back below for app.server.
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String reply = serverList;
			if (!path.equals("/SmartRoom/android/serverlist03.json")) {
				posts.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				// Every POST except /reg gets ng, which makes the client move on to the next
				// server; the weighted-order test relies on this.
				reply = path.equals("/reg") ? "ok" : "ng";
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		setting = System.getProperty("app.server");
		System.setProperty("app.server", "127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		System.setProperty("app.server", setting);
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
		server.stop(0);
	}

	/** Booting the app registers: the id is POSTed as no=id, stored in gcm_data and tracked. */
	@Test
	public void bootRegistersId() throws Exception {
		// Only the path /reg of the listed url reaches the local server, as the recorded posts
		// show.
		serverList = "{\"servers\":[{\"url\":\"https://push.example/reg\",\"prb\":1}]}";
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gcm_data", 0);
		// Cleared so that the wait below sees only events from this boot.
		EasyTracker.getTracker().events.clear();
		TestApp.boot();
		TestApp.waitFor(() -> EasyTracker.getTracker().events.contains("gcm/regid/ok"));
		String id = prefs.getString("gcm_regid", null);
		// The id is URL-encoded before comparing, since the body was recorded as the raw form
		// text.
		assertTrue(posts.toString(), posts.contains("/reg no=" + URLEncoder.encode(id, "UTF-8")));
	}

	/** Servers are tried in a random order weighted by prb: every order occurs, heavier ones first more often. */
	@Test
	public void serversTriedInWeightedOrder() throws Exception {
		serverList = "{\"servers\":[{\"url\":\"https://c.example/c\",\"prb\":1},{\"url\":\"https://a.example/a\",\"prb\":3},"
				+ "{\"url\":\"https://b.example/b\",\"prb\":2}]}";
		Map<String, Integer> orders = new HashMap<String, Integer>();
		Map<Character, Integer> firsts = new HashMap<Character, Integer>();
		for (int i = 0; i < 200; i++) {
			Thread.sleep(1); // the order's random seed is the time in ms
			posts.clear();
			// Every server answers ng, so all three are tried in each round; the test expects
			// register() to return 2 in that case.
			assertEquals(2, new GcmRegistrar(RuntimeEnvironment.getApplication(), null).register());
			String order = "";
			for (String post : posts) {
				// charAt(1) is the letter after the leading slash, so a round's order reads like
				// "abc".
				order += post.charAt(1);
			}
			orders.merge(order, 1, Integer::sum);
			firsts.merge(order.charAt(0), 1, Integer::sum);
		}
		// Three servers give 3! = 6 possible orders, and the 200 rounds are expected to produce
		// all of them.
		assertEquals(orders.toString(), 6, orders.size());
		// With weights 3, 2 and 1, a should come first most often, then b, then c.
		assertTrue(firsts.toString(), firsts.get('a') > firsts.get('b') && firsts.get('b') > firsts.get('c'));
	}
}
