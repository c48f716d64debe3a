/*
 * Turns page events of an AdWebView into AdActionListener calls. Page start shows progress unless
 * the error page is up, page finish hides it, and a load error swaps in the error page before
 * calling onError. Every link navigation is consumed and routed by a substring of its URL.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {

    private final AdActionListener listener;
    private Message pendingMessage;
    private AdWebView webView;

    AdWebViewClient( AdWebView webView, AdActionListener listener )
    {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onFormResubmission( WebView view, Message dontResend, Message resend )
    {
        // A dontResend message kept from an earlier call is sent now. Otherwise dontResend is kept
        // and, if a resend message exists, that is sent and the kept message dropped.
        if( pendingMessage != null ) {
            pendingMessage.sendToTarget();
        } else {
            pendingMessage = dontResend;

            if( resend != null ) {
                resend.sendToTarget();
                pendingMessage = null;
            }
        }
    }

    @Override
    public void onPageFinished( WebView view, String webViewURL )
    {
        listener.onHideProgress();
    }
    
    @Override
    public void onPageStarted( WebView view, final String webViewURL, Bitmap favicon )
    {
        if( !webView.errorShown ) {
            listener.onShowProgress();
        }
    }

    @Override
    public void onReceivedError( WebView view, int errorCode, String description, String failingUrl )
    {
        webView.showErrorPage();
        listener.onError();
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url )
    {
        // Clearing the flag lets the next page start show progress again.
        webView.errorShown = false;
        // Substrings are tested in this order and anywhere in the URL, so a URL containing
        // "feedback" matches "back" and closes even if it also contains "market".
        if( url.indexOf( "update" ) >= 0 ) {
            // Refresh Ad
            listener.onRefresh();
        } else if( url.indexOf( "back" ) >= 0 ) {
            // Close in App browser
            listener.onClose();
        } else if( url.indexOf( "market" ) >= 0 ) {
            listener.onMarketLink( url );
        } else if( url.indexOf( "gfbrowser" ) >= 0 ) {
            listener.onBrowserLink( url );
        } else {
            // InternalBrowser
            listener.onOpenUrl( url );
        }
        return true;
    }

    @Override
    public void onUnhandledKeyEvent( WebView view, KeyEvent event )
    {
    }

}
