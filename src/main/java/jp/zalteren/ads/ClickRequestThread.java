package jp.zalteren.ads;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;

/**
 * Keeps the click request off the main thread. The result comes back only through the redirect
 * handler.
 */
final class ClickRequestThread extends Thread {

	private DefaultRedirectHandler redirectHandler;
	private String url;

	ClickRequestThread(AdManager manager, DefaultRedirectHandler hdr, String url) {
		this.redirectHandler = hdr;
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			AbstractHttpClient c = HttpClientBase.createHttpClient();
			c.setRedirectHandler(redirectHandler);
			HttpGet get = new HttpGet(url);
			// The response is not read; the redirect handler has already posted the URI by then.
			c.execute(get);
		} catch (MalformedURLException e) {
			Log.e(AdManager.TAG, e.toString());
		} catch (IOException e) {
			Log.e(AdManager.TAG, e.toString());
		}
	}

}
