/*
 * WebViewClient for the cookie-fetch WebView. When the page finishes, it parses the stored
 * cookies; when loading errors, it uses null. In both cases it tears down the loader's WebView and
 * hands the result to SdkLog.deliverCookies, which wakes the waiting CookieWaiter.
 */
package ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

final class PageLoadClient extends WebViewClient {
	private CookieLoader loader;
	private final SdkLog callback;

	PageLoadClient(final CookieLoader loader, final SdkLog callback) {
        this.loader = loader;
		this.callback = callback;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		SdkLog.logDebug(CookieLoader.TAG, "onPageFinished: " + url);
        // Cookies are read before the WebView is destroyed, after the page response has had the
        // chance to set them.
        Map cookies = CookieLoader.readCookies();
        if(this.loader.webView != null) {
            this.loader.webView.stopLoading();
            this.loader.webView.destroy();
            // Clearing the field after destroy keeps a second callback from touching a destroyed
            // WebView.
            this.loader.webView = null;
        }
		callback.deliverCookies(cookies);
	}

	@Override
	public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        SdkLog.logWarningTag(CookieLoader.TAG, "onReceivedError: " + failingUrl + ", " + description);
        if(this.loader.webView != null) {
            this.loader.webView.stopLoading();
            this.loader.webView.destroy();
            this.loader.webView = null;
        }
		// Null signals failure. The waiter is still released so that it does not block forever.
		this.callback.deliverCookies(null);
	}
}
