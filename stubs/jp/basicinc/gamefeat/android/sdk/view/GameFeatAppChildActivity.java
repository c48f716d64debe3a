// Stand-in for the GameFeat SDK's in-app browser activity, hosting the in-tree AdWebView.
package jp.basicinc.gamefeat.android.sdk.view;

import android.app.Dialog;
import android.os.Bundle;
import jp.basicinc.gamefeat.android.sdk.network.AdsManager;
import jp.basicinc.gamefeat.android.sdk.view.loading.LoadingDialog;

/**
 * In-app browser of the offer wall: shows the page given in the "url" extra.
 */
public class GameFeatAppChildActivity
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
        progressDialog.setOnKeyListener( new ChildBackKeyListener( this ) );
        adWebView = new AdWebView( this, new ChildActivityListener( this ) );
        setContentView( adWebView );
        adWebView.loadAdUrl( getIntent().getStringExtra( "url" ) );
    }

}
