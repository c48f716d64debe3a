/*
 * Receives the result of an icon download for one AdBannerLayout and updates that banner's fields
 * directly. On success the old bitmap is recycled, and the new one is rounded and shown. The
 * stored text is then set in the manager's color, or blanked when textVisible is false. On failure
 * the banner is cleared.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;
import jp.basicinc.gamefeat.android.sdk.network.AdsManager;
import jp.basicinc.gamefeat.android.sdk.network.ImageCallback;

// Callback for loading the banner icon
final class ImageLoadCallback
    implements ImageCallback
{

    private final String text;
    private AdBannerLayout banner;

    ImageLoadCallback( AdBannerLayout banner, String text )
    {
        this.banner = banner;
        this.text = text;
    }

    @Override
    public final void onFinish()
    {
    }

    @Override
    public final void onStart()
    {
    }

    /**
     * イメージが読み込まれた際のコールバックです。
     * 
     * @param bitmap 読み込まれたイメージ
     */
    @Override
    public final void onImageLoaded( Bitmap bitmap )
    {
        // Size is read at callback time, so before layout both are 0, roundCorners returns null
        // and the icon is emptied.
        int height = banner.getHeight();
        int width = banner.getWidth();
        
        if( banner.bitmap != null ) {
            ImageView imageView = banner.imageView;
            imageView.setImageDrawable( null );
            banner.bitmap.recycle();
        }
        // Radii use integer division, so a 55-pixel-high banner gives 5.
        banner.bitmap = AdBannerLayout.roundCorners( bitmap, (int) ( height * 0.8 ), (int) ( width * 0.8 ),
                height / 10, width / 10 );

        ImageView imageView = banner.imageView;
        imageView.setImageBitmap( banner.bitmap );

        if( banner.textVisible) {
            TextView textView = banner.textView;
            AdsManager adsManager = banner.adsManager;
            textView.setTextColor( adsManager.getTextColor() );
            textView.setText( text );
        } else {
            TextView textView = banner.textView;
            textView.setText( "" );
        }

    }

    /**
     * イメージの読み込みに失敗した際のコールバックです。
     */
    @Override
    public final void onLoadFailed()
    {
        banner.clear();
    }

}
