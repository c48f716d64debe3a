/*
 * Runs as the app's single activity and publishes itself and its SharedPreferences through static
 * fields in onCreate, so every static getter depends on onCreate having run. request turns
 * parallel name and value arrays into a URL-encoded query and sends it as the GET query string or
 * the POST body. It then reads the whole response as UTF-8, and returns null on any IOException.
 */
package app;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.peltatra.smartroom03.EmptyMarker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import xib.XibLoader;

/**
 * アプリ全体で一つのアクティビティです。レイアウト、設定、HTTP 通信を扱います。
 */
public class AppContext extends AdActivity {

	/**
	 * Set in onCreate and not cleared afterwards.
	 */
	private static AppContext instance = null;

	/**
	 * A preferences file named after the package and private to this app.
	 */
	private static SharedPreferences prefs = null;

	/** レイアウト名から xib.XibLoader への対応。読み込みが終わるまで null です。 */
	public HashMap views = null;

	/** 終わっていない通信の数 */
	private AtomicInteger pendingCounter = new AtomicInteger(0);

	public static AppContext getInstance() {
		return instance;
	}

	public static SharedPreferences getPrefs() {
		return prefs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
	}

	public final XibLoader getXibLoader(String name) {
		// Returns null for an unknown name; views must already be set.
		return (XibLoader) views.get(name);
	}

	/**
	 * 画面が使うレイアウト名の通知です。読むものがないので何もしません。
	 */
	public final void setCurrentController(String name) {
	}

	/**
	 * @return 画面上端のうちレイアウトに使えない高さ(ピクセル)
	 */
	public final int getHeightCorrection() {
		return 0;
	}

	public final boolean canTweet() {
		// True once any string is stored under oauth_token.
		return null != prefs.getString("oauth_token", null);
	}

	/**
	 * ゲーム中かどうかの通知です。読むものがないので何もしません。
	 */
	public final void setGameActive(boolean active) {
	}

	public final AtomicInteger getPendingCounter() {
		return pendingCounter;
	}

	public final void dispatch(EmptyMarker marker) {
	}

	/**
	 * GET で要求し、応答の本文を返します。失敗したら null です。
	 * システムプロパティ app.server(host:port)があれば、host の代わりにそこへ接続します。
	 */
	public static String httpGet(String scheme, String host, String path, String[] names, String[] values) {
		return request(false, scheme, System.getProperty("app.server", host), path, names, values);
	}

	/**
	 * names と values をフォームとして POST し、応答の本文を返します。失敗したら null です。
	 * システムプロパティ app.server(host:port)があれば、host の代わりにそこへ接続します。
	 */
	public static String httpPost(String scheme, String host, String path, String[] names, String[] values) {
		return request(true, scheme, System.getProperty("app.server", host), path, names, values);
	}

	private static String request(boolean post, String scheme, String host, String path, String[] names,
			String[] values) {
		HttpURLConnection connection = null;
		try {
			StringBuilder query = new StringBuilder();
			if (names != null) {
				for (int i = 0; i < names.length; i++) {
					if (i > 0) {
						query.append('&');
					}
					// Example: names [a, b] with values [1, x y] give a=1&b=x+y, since URLEncoder
					// turns spaces into plus signs. values needs at least as many items as names.
					query.append(URLEncoder.encode(names[i], "UTF-8"));
					query.append('=');
					query.append(URLEncoder.encode(values[i], "UTF-8"));
				}
			}
			// path is appended as given, so it should begin with a slash.
			String url = scheme + "://" + host + path;
			if (!post && (query.length() > 0)) {
				url = url + "?" + query;
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (post) {
				connection.setRequestMethod("POST");
				// setDoOutput is required before getOutputStream can be used.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream output = connection.getOutputStream();
				output.write(query.toString().getBytes("UTF-8"));
				output.close();
			}
			// For error statuses HttpURLConnection throws IOException here, which also ends in
			// null.
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			while (true) {
				int len = input.read(chunk);
				if (len == -1) {
					break;
				}
				body.write(chunk, 0, len);
			}
			input.close();
			// Decoding once after all bytes arrive keeps multi-byte characters intact across
			// 1024-byte chunk borders.
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.getMessage();
			return null;
		} finally {
			if (connection != null) {
				// Runs on success and failure alike, releasing the connection.
				connection.disconnect();
			}
		}
	}
}
