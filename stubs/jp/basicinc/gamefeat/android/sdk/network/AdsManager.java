// Stand-in for the GameFeat SDK's AdsManager: site id, ad page and link URLs, and image loading for the offer wall.
package jp.basicinc.gamefeat.android.sdk.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import jp.basicinc.gamefeat.android.sdk.ads.AdType;

/**
 * Builds the offer wall's ad url and opens the pages and links the wall asks for.
 */
public final class AdsManager {

    private Activity activity;
    private String siteId = "";
    private AdType adType = AdType.DEFAULT;

    public final void setActivity( Activity activity )
    {
        this.activity = activity;
    }

    /**
     * The site id is also stored, so a later launch without a siteID extra finds it with loadSiteId.
     */
    public final void setSiteId( String siteId )
    {
        this.siteId = siteId;
        activity.getSharedPreferences( "gamefeat", Context.MODE_PRIVATE ).edit().putString( "siteID", siteId ).apply();
    }

    public final void loadSiteId()
    {
        siteId = activity.getSharedPreferences( "gamefeat", Context.MODE_PRIVATE ).getString( "siteID", "" );
    }

    public final void setAdType( AdType adType )
    {
        this.adType = adType;
    }

    public final String getAdUrl( String source )
    {
        return adType.getUrl() + "?siteID=" + Uri.encode( siteId ) + "&source=" + Uri.encode( source );
    }

    /**
     * Pages on the ad server's own host stay in the wall; any other page opens outside the app.
     */
    public static boolean isInAppUrl( String url )
    {
        String host = Uri.parse( url ).getHost();
        return host != null && host.equals( Uri.parse( AdType.DEFAULT.getUrl() ).getHost() );
    }

    public final String getAdPage( String url )
    {
        return url;
    }

    public final void openPage( Activity activity, String page )
    {
        activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( page ) ) );
    }

    public final String getLinkPage( String url )
    {
        return url;
    }

    public final void openLink( Activity activity, String page, String url )
    {
        activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
    }

    /**
     * A gfbrowser link names the page for the external browser in its "url" parameter; without one the result is empty.
     */
    public static String getBrowserUrl( String url )
    {
        int index = url.indexOf( "url=" );
        return index >= 0 ? Uri.decode( url.substring( index + 4 ) ) : "";
    }

    public final int getTextColor()
    {
        return Color.BLACK;
    }

    /**
     * Downloads on a worker thread and reports on the main thread.
     */
    public static void loadImage( final ImageCallback callback, final String url )
    {
        final Handler handler = new Handler( Looper.getMainLooper() );
        callback.onStart();
        new Thread() {
            @Override
            public void run()
            {
                final Bitmap bitmap = ImageDownloader.downloadBitmap( url );
                handler.post( new Runnable() {
                    @Override
                    public void run()
                    {
                        if( bitmap != null ) {
                            callback.onImageLoaded( bitmap );
                        } else {
                            callback.onLoadFailed();
                        }
                        callback.onFinish();
                    }
                } );
            }
        }.start();
    }

}
