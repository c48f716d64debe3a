// Stand-in for the GameFeat SDK's offer wall activity, hosting the in-tree AdWebView.
package jp.basicinc.gamefeat.android.sdk.view;

import android.app.Dialog;
import android.os.Bundle;
import jp.basicinc.gamefeat.android.sdk.network.AdsManager;
import jp.basicinc.gamefeat.android.sdk.view.loading.LoadingDialog;

/**
 * The offer wall: shows the ad page for the site id and ad type given in the intent.
 */
public class GameFeatAppActivity
    extends BaseAdActivity
{

    AdWebView adWebView;
    AdsManager adsManager;
    Dialog progressDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        adsManager = createAdsManager( this );
        progressDialog = new LoadingDialog( this );
        progressDialog.setOnKeyListener( new MenuBackKeyListener( this ) );
        adWebView = new AdWebView( this, new ActivityListener( this ) );
        setContentView( adWebView );
        adWebView.loadAdUrl( adsManager.getAdUrl( getAdRequestSource() ) );
    }

    final String getAdRequestSource()
    {
        return getPackageName();
    }

}
