/*
 * Callbacks that AdWebViewClient fires for actions encoded in ad page URLs and for page progress
 * and load errors.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import java.util.EventListener;

public interface AdActionListener extends EventListener {

    public void onRefresh();
    public void onOpenUrl( String url );
    public void onClose();
    public void onMarketLink( String url );
    public void onBrowserLink( String url );
    public void onShowProgress();
    public void onHideProgress();
    public void onError();

}
