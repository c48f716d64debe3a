/*
 * Carries out ad page actions for a GameFeatAppChildActivity using its adWebView, adsManager and
 * progressDialog fields. Link handling matches ActivityListener: in-app URLs stack a further child
 * activity with the URL as the "url" extra, and other pages, market links and browser links go
 * through AdsManager.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Intent;
import jp.basicinc.gamefeat.android.sdk.network.AdsManager;

final class ChildActivityListener implements AdActionListener {

    private GameFeatAppChildActivity activity;
    
    ChildActivityListener( GameFeatAppChildActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh()
    {
        // There is no fallback to AdsManager.getAdUrl here; this reloads whatever the web view
        // last got through loadAdUrl, or "" if nothing.
        activity.adWebView.reloadAdPage();
    }

    @Override
    public void onOpenUrl( String url )
    {
        AdsManager adsManager = activity.adsManager;
        if( AdsManager.isInAppUrl( url ) ) {
            // Call new Activity
            Intent i = new Intent( activity, GameFeatAppChildActivity.class);
            i.putExtra( "url", url );
            activity.startActivity( i );
        } else {
            adsManager.openPage( activity, adsManager.getAdPage( url ) );
        }
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }

    @Override
    public void onMarketLink( String url )
    {
        AdsManager adsManager = activity.adsManager;
        adsManager.openLink( activity, adsManager.getLinkPage( url ), url );
    }

    @Override
    public void onShowProgress()
    {
        if( !activity.progressDialog.isShowing() ) {
            // Checking isShowing first makes repeated page-start callbacks harmless.
            activity.progressDialog.show();
        }
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onBrowserLink( String url )
    {
        AdsManager adsManager = activity.adsManager;
        String browserUrl = AdsManager.getBrowserUrl( url );
        // An empty browser URL means the link is ignored.
        if( browserUrl.length() > 0 ) {
            adsManager.openLink( activity, adsManager.getLinkPage( url ), browserUrl );
        }
    }

    @Override
    public void onHideProgress()
    {
        if( activity.progressDialog.isShowing() ) {
            activity.progressDialog.dismiss();
        }
    }

}
