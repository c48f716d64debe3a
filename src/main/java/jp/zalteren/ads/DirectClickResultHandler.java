/*
 * Main-looper handler that passes the Uri in a message's obj to the click listener; a null
 * listener drops the message, and a missing obj arrives as null.
 */
package jp.zalteren.ads;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DirectClickResultHandler extends Handler {

	private ClickListener listener;

	DirectClickResultHandler(AdManager manager,
			Looper mainLooper,
			ClickListener listener) {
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
