// Stand-in for the GameFeat SDK's ImageCallback.
package jp.basicinc.gamefeat.android.sdk.network;

import android.graphics.Bitmap;

/**
 * Callbacks of AdsManager.loadImage, all called on the main thread.
 */
public interface ImageCallback {

    public void onStart();
    public void onFinish();
    public void onImageLoaded( Bitmap bitmap );
    public void onLoadFailed();

}
