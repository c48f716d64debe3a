/*
 * Handler bound to the given Looper that refreshes its AdView whenever any message arrives,
 * whatever the message holds. The view is held weakly, so a pending message does not keep it
 * alive.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * メッセージを受けてAdViewを更新するHandler。
 */
final class AdViewHandler extends Handler {
	
	/** このHandlerはWeakReferenceを使って{@link AdView} を持つ。*/
	private WeakReference<AdView> adView;

	/**
	 * コンストラクタ。
	 * @param looper メッセージループ
	 * @param view 操作対象のAdView
	 */
	AdViewHandler(final Looper looper, final AdView view) {
		super(looper);
		adView = new WeakReference<AdView>(view);
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// The view may already have been collected; in that case the message is dropped without a
		// refresh.
		AdView view = adView.get();
		if(view != null) {
			view.refresh();
		}
	}
}
