/*
 * A JavaScript-enabled WebView that hands every link navigation to AdWebViewClient and remembers
 * the last ad URL in url so reloadAdPage can load it again. showErrorPage loads the bundled error
 * asset and sets errorShown, which the client reads to keep the progress dialog hidden.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.webkit.WebView;

public final class AdWebView extends WebView {

    private String errorPageUrl = "file:///android_asset/gamefeat_error.html";
    public String url = "";
    boolean errorShown = false;
    
    public AdWebView(Context context, AdActionListener listener) {
        super(context);
        AdWebViewClient adWebViewClient = new AdWebViewClient( this, listener );
        this.getSettings().setUserAgentString( null );
        this.setWebViewClient( adWebViewClient );
        this.getSettings().setJavaScriptEnabled( true );
        this.setVerticalScrollbarOverlay( true );
    }

    public final void reloadAdPage()
    {
        errorShown = false;
        loadAdUrl( this.url );
    }

    public final void loadAdUrl( String url )
    {
        this.url = url;
        this.loadUrl( this.url );
    }
    
    public final void showErrorPage()
    {
        errorShown = true;
        this.loadUrl( errorPageUrl );
    }

}
