/*
 * Runs owner.requestAds on a worker thread, then posts a what-0 message carrying this thread to
 * the handler, so completion reaches the handler's looper only after the request has finished.
 */
package jp.zalteren.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class AdLoadThread extends Thread {

	private AdRequestLoader owner;
	private Context context;
	private Map params;
	private Handler handler;

	AdLoadThread(AdRequestLoader owner, Context context, Map params, Handler handler) {
		this.owner = owner;
		this.context = context;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public final void run() {
		owner.requestAds(context, params);
		Message msg = handler.obtainMessage(0, this);
		handler.sendMessage(msg);
	}
}
