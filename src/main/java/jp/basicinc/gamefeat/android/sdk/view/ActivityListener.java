/*
 * Carries out ad page actions for the main ad screen by working on the fields of its
 * GameFeatAppActivity: adWebView, adsManager and progressDialog, which must be set before the web
 * view starts loading. In-app URLs open in a new GameFeatAppChildActivity that receives the URL as
 * its "url" extra. Other URLs and market or browser links go through AdsManager, and a close
 * action finishes the activity.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Intent;
import jp.basicinc.gamefeat.android.sdk.network.AdsManager;

final class ActivityListener implements AdActionListener  {

    private GameFeatAppActivity activity;
    
    ActivityListener( GameFeatAppActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh()
    {
        AdWebView adWebView = activity.adWebView;
        AdsManager adsManager = activity.adsManager;
        // url stays "" until loadAdUrl is first called, so the first refresh asks AdsManager for
        // the ad URL and later ones reload the last page.
        if( adWebView.url.length() > 0 ) {
            adWebView.reloadAdPage();
        } else {
            adWebView.loadAdUrl( adsManager.getAdUrl( activity.getAdRequestSource() ) );
        }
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
