/*
 * Serves as the click client's redirect handler, so it captures the click destination instead of
 * following it. It takes the first Location header of a 3xx response, or otherwise the current
 * host plus the request URI. That value is posted as a Uri to the result handler.
 */
package jp.zalteren.ads;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * 内部クラス
 */
final class ClickRedirectHandler extends DefaultRedirectHandler {

	Handler resultHandler;

	ClickRedirectHandler(AdManager manager,
			Handler resultHandler) {
		this.resultHandler = resultHandler;
	}

	public final boolean isRedirectRequested(HttpResponse response, HttpContext context) {

		String location = null;
		int code = response.getStatusLine().getStatusCode();
		if (300 <= code && code < 400) {
			Header[] headers = response.getHeaders("Location");
			if (headers.length > 0) {
				location = headers[0].getValue();
				Log.d(AdManager.TAG, "location=" + location);
			}
		}

		if (location == null) {
			HttpUriRequest currentReq = (HttpUriRequest)context.getAttribute(ExecutionContext.HTTP_REQUEST);
			HttpHost currentHost = (HttpHost)context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
			// With no Location, the target host's URI followed by the request URI gives the
			// address that was actually fetched.
			location = currentHost.toURI() + currentReq.getURI();
		}

		Message msg = resultHandler.obtainMessage(0, Uri.parse(location));
		resultHandler.sendMessage(msg);

		// Returning false means the client never follows the redirect; the posted Uri is the
		// result.
		return false;
	}

}
