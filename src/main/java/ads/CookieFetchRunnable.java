/*
 * Main-thread step of the cookie fetch. It creates a JavaScript-enabled WebView and attaches a
 * PageLoadClient whose SdkLog points back to this runnable. It then loads a fixed HTTPS endpoint
 * whose query copies the loader's parameters. Completion is signalled later, when PageLoadClient
 * calls SdkLog.deliverCookies, which releases the CookieWaiter blocked on the worker thread.
 */
package ads;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

final class CookieFetchRunnable implements Runnable {

	CookieWaiter fetcher;

	CookieFetchRunnable(final CookieWaiter fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		final CookieLoader loader = this.fetcher.loader;

		// Cookies must be accepted, or the page response cannot set the values that readCookies
		// later looks for.
		CookieManager.getInstance().setAcceptCookie(true);

		// Stored on the loader so that PageLoadClient can stop, destroy and clear this same
		// instance when loading ends.
		loader.webView = new WebView(loader.context);
		loader.webView.getSettings().setJavaScriptEnabled(true);

		loader.webView.setWebViewClient(new PageLoadClient(loader, new SdkLog(this)));
		// Each parameter is copied by name from loader.uri. Spot goes through String.valueOf, so a
		// missing spot is sent as the text "null".
		Uri request = (new Uri.Builder())
				.scheme("https")
				.authority("di.nend.net")
                .path("di_sdk.php")
				.appendQueryParameter("apikey", loader.uri.getQueryParameter("apikey"))
				.appendQueryParameter("spot", String.valueOf(loader.uri.getQueryParameter("spot")))
				.appendQueryParameter("uid", loader.uri.getQueryParameter("uid"))
				.appendQueryParameter("os", loader.uri.getQueryParameter("os"))
				.appendQueryParameter("version", loader.uri.getQueryParameter("version"))
				.appendQueryParameter("model", loader.uri.getQueryParameter("model"))
				.appendQueryParameter("device", loader.uri.getQueryParameter("device"))
				.appendQueryParameter("localize", loader.uri.getQueryParameter("localize"))
				.appendQueryParameter("sdkver", loader.uri.getQueryParameter("sdkver"))
				.appendQueryParameter("gaid", loader.uri.getQueryParameter("gaid"))
				.build();
		loader.webView.loadUrl(request.toString());
	}
}
