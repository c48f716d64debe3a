/*
 * Delivers the redirect target or fallback URI from the click request thread to the click listener
 * on the main looper; an empty message gives the listener null.
 */
package jp.zalteren.ads;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class HttpClickResultHandler extends Handler {

	private ClickListener listener;

	HttpClickResultHandler(AdManager manager,
			Looper mainLooper,
			ClickListener listener)
	{
		super(mainLooper);
		this.listener = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (listener != null) {
			listener.onClickResult((Uri)msg.obj);
		}
	}
}
