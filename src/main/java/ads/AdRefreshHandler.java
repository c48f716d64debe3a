/*
 * Runs the ad's reload on a looper thread whenever any message arrives. It holds the ad weakly, so
 * a pending message does not keep it alive.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 広告更新処理を行うハンドラ
 */
final class AdRefreshHandler extends Handler {

  /** 広告への弱参照 */
  private WeakReference adRef;

  /**
   * コンストラクタ
   * @param looper ルーパ
   * @param ad 広告
   */
  AdRefreshHandler(Looper looper, RefreshableAd ad)
  {
    super(looper);
    adRef = new WeakReference(ad);
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);

    // If the ad has already been collected, the message does nothing.
    RefreshableAd ad = (RefreshableAd)adRef.get();
    if (ad != null) {
      ad.load();
    }
  }
}
