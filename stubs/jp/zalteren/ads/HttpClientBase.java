// Stand-in for the ZalteRen SDK's HTTP client base (jp.zalteren.ads.HttpClientBase): logging and a plain DefaultHttpClient.
package jp.zalteren.ads;

import android.util.Log;

import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class HttpClientBase {

	static AbstractHttpClient createHttpClient() {
		return new DefaultHttpClient();
	}

	void log(String message) {
		Log.d(AdManager.TAG, message);
	}

	void logError(String message) {
		Log.e(AdManager.TAG, message);
	}
}
