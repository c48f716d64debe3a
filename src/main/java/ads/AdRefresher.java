/*
 * Schedules ad reloads on the main thread by posting message 718 to an AdRefreshHandler, whose
 * handler calls load on the ad. A reload is queued only while the ad is visible and refreshing is
 * enabled, and at most one is pending at a time. refreshNow and cancelRefresh both remove any
 * pending reload and cancel the ad's current work.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

/**
 * 広告の更新スケジューラ
 */
final class AdRefresher {

  /** 更新操作を行うハンドラ */
  private final Handler handler;

  private final RefreshableAd ad;

  /** 表示しているか? */
  private boolean visible = false;

  /** 更新機能を有効にするか? */
  private boolean refreshEnabled = true;


  /**
   * コンストラクタ
   * @exception  NullPointerException 広告がnullの場合スローされます
   * @param ad 広告
   */
  AdRefresher(RefreshableAd ad)
  {
    if (ad == null)
      throw new NullPointerException("Ad object is null.");

    this.ad = ad;
    handler = new AdRefreshHandler(Looper.getMainLooper(), ad);
  }

  /**
   * 即座に更新処理を行います
   */
  final void refreshNow()
  {
    cancelRefresh();
    handler.sendEmptyMessage(718);
  }

  /**
   * 表示状態を設定します
   * @param visible true/false
   */
  final void setVisible(boolean visible)
  {
    this.visible = visible;
    if (visible) {
      if (ad.isReady())
        scheduleRefresh();
    }
  }

  /**
   * 広告更新処理をスケジュールします.
   * @return スケジュールに成功した場合はtrue, それ以外の場合はfalse
   */
  final boolean scheduleRefresh()
  {
    boolean result = false;

    if (refreshEnabled && visible && !handler.hasMessages(718)) { // 更新機能が有効な場合のみ設定します.
      // The interval is taken as seconds and converted to milliseconds, so 30 becomes a 30000 ms
      // delay.
      handler.sendEmptyMessageDelayed(718, ad.getRefreshInterval() * 1000);
      result = true;
    }
    return result;
  }

  /**
   * 広告更新処理をキャンセルします.
   */
  final void cancelRefresh()
  {
    handler.removeMessages(718);
    ad.cancel();
  }
}
