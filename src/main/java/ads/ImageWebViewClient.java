/*
 * Relays page events to the owning ImageWebView: a finished page sets loaded and reports success,
 * and a received error reports failure.
 */
package ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ImageWebViewClient extends WebViewClient
{
	private ImageWebView webView = null;

	ImageWebViewClient(ImageWebView view)
	{
		super();
		webView = view;
	}

	/** ロード完了イベント */
	public final void onPageFinished(android.webkit.WebView view, String url)
	{
		// Set before notifying so the callback already sees isLoaded() return true.
		webView.loaded = true;
		webView.onLoadSuccess();
	}
	
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		webView.onLoadFailed();
	}
}
