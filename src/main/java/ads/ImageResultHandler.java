/*
 * Turns a finished download into an HTML page in the owning ImageWebView, or reports failure
 * through that view.
 */
package ads;

import android.util.Base64;

class ImageResultHandler
{
    final ImageWebView webView;

    ImageResultHandler(ImageWebView webView)
    {
        this.webView = webView;
    }
    
	/**
	 * 画像が読み込まれた場合に実行されるアクション
	 * @param data 読み込まれた画像
	 */
	public void onImageReady(ImageData data)
	{
		// A task stopped by cancelLoad must not touch the view again.
		if (webView.loadTask.isCancelled())
			return;	// キャンセル済み
		// A null result means the download failed; empty bytes count as failure too.
		if (data == null || data.pixels == null || data.pixels.length <= 0)
		{
    		webView.onLoadFailed();
			return;
		}
		if (webView.callback == null || webView.callback.isSizeAcceptable(data.width, data.height))
		{
			// The bytes are inlined as a base64 data URI; NO_WRAP keeps it on one line inside the
			// attribute.
			String encodedImage = String.format("data:image/gif;base64,%s", Base64.encodeToString(data.pixels, Base64.NO_WRAP));
			String body = "<img src=\"" + encodedImage + "\" width=\"" + "100%" + "\" height=\"" + "100%" + "\" />";
			String html = "<html><head><style type='text/css'>body{margin: auto auto} img{max-width: 100%; max-height: 100%;}</style></head><body>" + body + "</body></html>";
			// Success is not reported here; ImageWebViewClient reports it once this page finishes
			// loading.
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
		else
			webView.onLoadFailed();
	}
}
