/*
 * Shows one ad in a two-child switcher and reports the outcome to an AdEventListener. load either
 * asks the web view to load the image or starts a DownloadTask that has this object as its
 * DownloadCallback. On that path parseEntity decodes the HttpEntity into a Bitmap, and onResult
 * installs it, flips to the image child and calls onImageShown. onImageShown arms the click
 * listeners and sets the click url, and a click then opens that url only while the visible child
 * has content. release cancels pending work and destroys both views, and a later load rebuilds
 * them.
 */
package ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * Child 0 is the image view and child 1 the web view, in the order createViews adds them.
 */
final class ImageFlipper extends ViewSwitcher implements View.OnClickListener, DownloadCallback {

  /**
   * This static lock serializes bitmap decoding across all instances.
   */
  private static final Object[] lock = new Object[0];

  /**
   * Set by load. Its user id becomes the click url, and its API key is what getUrl returns.
   */
  private AdInfo adInfo;

  /**
   * The bitmap now shown. It is owned here and recycled when it is replaced or on release.
   */
  private Bitmap bitmap;

  /**
   * The latest download task. Its cancelled flag decides whether onResult still acts.
   */
  private DownloadTask loadTask;

  private ImageView imageView;

  AdEventListener listener;

  /**
   * Stays empty until an image is shown, and onClick ignores clicks while it is empty.
   */
  private String url = "";

  private ImageWebView webView;

  ImageFlipper(Context context, AdEventListener listener)
  {
    super(context);
    this.listener = listener;
    createViews(context);
  }

  private void createViews(Context context)
  {
    // Only missing views are created, so load after release rebuilds both in the same child order.
    if (imageView == null) {
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      addView(imageView, new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    }
    if (webView == null) {
      webView = new ImageWebView(context);
      addView(webView, new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    }
  }

  // decodeBitmap
  private static Bitmap decodeBitmap(HttpEntity e)
  {
    // Null is returned for a null entity, and also when reading the content throws
    // IllegalStateException or IOException.
    Bitmap bitmap = null;
    if (e != null) {
      try {
        synchronized (lock) {
        // decodeStream also returns null when the data is not a decodable image.
        bitmap = BitmapFactory.decodeStream(e.getContent());
        }
      } catch (OutOfMemoryError err) {
        // On out-of-memory the result stays null, which onResult reports as a failure.
        System.gc();
        SdkLog.logDebugError(ErrorCode.ERR_HTTP_REQUEST, err);
      } catch (IllegalStateException err) {
        SdkLog.logDebugError(ErrorCode.ERR_HTTP_REQUEST, err);
      } catch (IOException err) {
        SdkLog.logDebugError(ErrorCode.ERR_HTTP_REQUEST, err);
      }
    }
    return bitmap;
  }


  /**
   * Recycling frees the pixel memory at once, and the isRecycled check keeps a bitmap from being
   * recycled twice.
   */
  private void recycleBitmap()
  {
    if (bitmap != null && !bitmap.isRecycled())
      bitmap.recycle();
    bitmap = null;

    // Clearing the image view keeps it from drawing a bitmap that was just recycled.
    if (imageView != null && imageView.getDrawable() != null) {
      // The callback is detached before clearing so the old drawable no longer refers to this
      // view.
      imageView.getDrawable().setCallback(null);
      imageView.setImageDrawable(null);
    }
  }


  final void onImageShown()
  {
    // After release the views are null, and showing is skipped.
    if (!hasNoViews()) {
      url = adInfo.getUserId();
      // Both children get the same listener, so whichever one is displayed routes clicks to
      // onClick.
      imageView.setOnClickListener(this);
      webView.setOnClickListener(this);
      if (listener != null) {
        listener.onAdShown();
      }
    }
  }


  final void onImageLoadFailed()
  {
    if (listener != null)
      listener.onAdFailed();
  }


  private boolean hasNoViews()
  {
    // True after release and before the next load rebuilds the views.
    return imageView == null || webView == null;
  }

  @Override
  public final Object parseEntity(HttpEntity entity)
  {
    return decodeBitmap(entity);
  }


  /**
   * Order matters here. Pending work stops first, the views leave the hierarchy, and the bitmap is
   * recycled. Only then is the web view destroyed, since a WebView should be removed from the view
   * system before destroy is called.
   */
  final void release()
  {
    // A cancelled task makes any late onResult be ignored.
    if (loadTask != null && !loadTask.isCancelled())
      loadTask.cancel(true);
    if (webView != null) {
      webView.cancelLoad();
    }
    removeAllViews();
    recycleBitmap();
    imageView = null;
    if (webView != null) {
      webView.stopLoading();
      webView.clearCache(true);
      webView.setWebViewClient(null);
      webView.setWebChromeClient(null);
      webView.destroy();
      // With both views null, hasNoViews is true, so any late onImageShown or onClick call does
      // nothing.
      webView = null;
    }
  }

  final void load(AdInfo adInfo)
  {
    // A null adInfo is ignored, leaving any current ad in place.
    if (adInfo != null) {
      this.adInfo = adInfo;
      createViews(getContext());
      if (adInfo.isDebug()) {
        // Debug ads load through the web view using the API key; otherwise the image is
        // downloaded.
        webView.loadImage(adInfo.getApiKey(), new ImageCallback(this));
      } else {
        loadTask = new DownloadTask(this);
        SdkLog.executeTask(loadTask, new Void[0]);
      }
    }
  }

  @Override
  public final void onResult(Object result)
  {
    Bitmap bitmap = (Bitmap) result;
    // Results from a cancelled task are ignored, and a null bitmap reports failure. A bitmap the
    // listener rejects by size is dropped without any notice.
    if (loadTask == null || !loadTask.isCancelled()) {
      if (bitmap != null) {
        // With no listener, every size is accepted.
        if (listener == null || listener.isAcceptable(bitmap.getWidth(), bitmap.getHeight())) {
          webView.cancelLoad();
          // The previous bitmap is recycled before the new one replaces it.
          recycleBitmap();
          this.bitmap = bitmap;
          imageView.setImageBitmap(bitmap);
          setDisplayedChild(0);
          onImageShown();
        }
      } else
        onImageLoadFailed();
    }
  }

  @Override
  public final void onClick(View v)
  {
    boolean result = false;
    // Clicks do nothing until onImageShown has set the url.
    if (!TextUtils.isEmpty(url)) {
      if (!hasNoViews()) {
        switch (getDisplayedChild()) {
          case 0:
            if (imageView.getDrawable() != null) {
              // The image child counts as clickable only while it holds a BitmapDrawable.
              if (imageView.getDrawable() instanceof BitmapDrawable) {
                result = true;
              }
            }
            break;
          case 1:
            // The web child counts as clickable once the web view reports that its content has
            // loaded.
            result = webView.isLoaded();
          default:
        }
      }
      if (result) {
        if (listener != null) {
          listener.onAdClicked();
        }
        // The url opened is the user id that onImageShown stored.
        IntentLauncher.openUrl(getContext(), url);
      }
    }
  }

  @Override
  public final String getUrl() {
    // Returns the API key, or an empty string before any ad is loaded.
    return adInfo != null ? adInfo.getApiKey() : "";
  }
}
