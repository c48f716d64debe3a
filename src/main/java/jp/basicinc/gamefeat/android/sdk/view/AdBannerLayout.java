/*
 * Shows an ad banner as an icon followed by a line of text. loadBanner hands the icon URL to
 * AdsManager.loadImage together with an ImageLoadCallback. That callback writes the rounded icon
 * into the bitmap and imageView fields and sets the text when textVisible is true, or calls clear
 * on failure.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.basicinc.gamefeat.android.sdk.network.AdsManager;

public final class AdBannerLayout extends LinearLayout {

    // Bitmap
    Bitmap bitmap;
    // The icon, its text and the manager that gives the text color
    ImageView imageView;
    TextView textView;
    AdsManager adsManager;
    /**
     * Draws a white rounded rectangle on a transparent ARGB_8888 bitmap of width by height, then
     * draws the source scaled into the same rectangle with SRC_IN so only pixels inside the
     * rounded shape survive. Any exception is swallowed and null returned, e.g. when width or
     * height is 0 and createBitmap throws.
     */
    public static final Bitmap roundCorners( Bitmap bitmap, int width, int height, float rX, float rY )
    {
        Bitmap result = null;
        Rect bmpRect = new Rect( 0, 0, bitmap.getWidth(), bitmap.getHeight() );
        RectF dstRect = new RectF( 0, 0, width, height );
        try {
            result = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( result );
            Paint paint = new Paint();
            paint.setAntiAlias( true );
            paint.setFilterBitmap( true );
            canvas.drawARGB( 0, 0, 0, 0 );
            paint.setColor( Color.WHITE );
            canvas.drawRoundRect( dstRect, rX, rY, paint );
            paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN ) );
            canvas.drawBitmap( bitmap, bmpRect, dstRect, paint );
        } catch( Exception ex ) {
        }
        return result;
    }

    public final void clear()
    {
        if( bitmap != null ) {
            // The drawable is detached before recycle so the view never draws a recycled bitmap.
            imageView.setImageDrawable( null );
            bitmap.recycle();
        }
        textView.setText( "" );
    }

    Boolean textVisible = Boolean.TRUE;

    public final void setTextVisible( Boolean textVisible )
    {
        this.textVisible = textVisible;
    }

    public void loadBanner( String iconUrl, String title, String sponsorName, String recommendedText, String paintAlpha,
            String internalAlpha )
    {
        
        AdsManager.loadImage( new ImageLoadCallback( this, recommendedText ), iconUrl );
    }

    protected AdBannerLayout( Context context, AdsManager adsManager )
    {
        super( context );
        this.adsManager = adsManager;
        imageView = new ImageView( context );
        addView( imageView );
        // Added after the icon, so the text sits to its right in the default horizontal
        // orientation.
        textView = new TextView( context );
        addView( textView );
    }

}
