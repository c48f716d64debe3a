/*
 * Builds an AdsManager bound to the given activity. It takes the site ID and ad type from this
 * activity's own intent extras "siteID" and "adsType", with loadSiteId and AdType.DEFAULT as
 * fallbacks.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.app.Activity;
import android.content.Intent;
import jp.basicinc.gamefeat.android.sdk.ads.AdType;
import jp.basicinc.gamefeat.android.sdk.network.AdsManager;

public class BaseAdActivity
    extends Activity
{

    protected AdsManager createAdsManager( Activity activity )
    {
        AdsManager adsManager = new AdsManager();
        adsManager.setActivity( activity );

        Intent intent = getIntent();

        String siteID = intent.getStringExtra( "siteID" );
        if( siteID != null ) {
            adsManager.setSiteId( siteID );
        } else {
            adsManager.loadSiteId();
        }

        AdType adsType = (AdType) intent.getSerializableExtra( "adsType" );
        if( adsType != null ) {
            adsManager.setAdType( adsType );
            // A type with a param overrides the site ID, so RANKING sets it to "10" even when a
            // siteID extra was given.
            if( adsType.getParam() != null ) {
                adsManager.setSiteId( adsType.getParam() );
            }
        } else {
            adsManager.setAdType( AdType.DEFAULT );
        }

        return adsManager;

    }

}
