package jp.zalteren.ads;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;

/**
 * Keeps the click request off the main thread. The result comes back through the redirect
 * handler; a failed request posts a null URI to the same result handler.
 */
final class ClickRequestThread extends Thread {

	private ClickRedirectHandler redirectHandler;
	private String url;

	ClickRequestThread(AdManager manager, ClickRedirectHandler hdr, String url) {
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
			c.getConnectionManager().shutdown();
		} catch (MalformedURLException e) {
			Log.e(AdManager.TAG, e.toString());
			redirectHandler.resultHandler.sendEmptyMessage(0);
		} catch (IOException e) {
			Log.e(AdManager.TAG, e.toString());
			redirectHandler.resultHandler.sendEmptyMessage(0);
		}
	}

}
