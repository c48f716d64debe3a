/*
 * WebView with JavaScript enabled and a transparent background, so whatever lies behind the view
 * shows through wherever the page draws nothing.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * 背景が透明なWebView。
 */
final class TransparentWebView extends WebView {

	TransparentWebView(final Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		setBackgroundColor(Color.TRANSPARENT);
	}
}
