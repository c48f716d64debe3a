/*
 * Runs on the main looper once the load thread finishes and calls the mediation trigger's onReady,
 * ignoring the message contents.
 */
package jp.zalteren.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LoadCompleteHandler extends Handler {

	private MediationTrigger listener;

	LoadCompleteHandler(AdRequestLoader adLoader, Looper mainLooper, MediationTrigger listener) {
		super(mainLooper);
		this.listener = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (listener != null) {
			listener.onReady();
		}
	}
}
