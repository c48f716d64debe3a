/*
 * Passes ad state events on to the registered AdStateListeners. Every method locks the list, so a
 * listener added from another thread waits until a notification loop ends.
 */
package jp.zalteren.ads;

import android.support.v4.a.b_2;

import java.util.ArrayList;

public final class AdStateListenerList implements b_2 {

	private ArrayList listeners = new ArrayList();

	public final void notifyLoaded(b_2 callback) {
		synchronized (listeners) {
			for (Object listener : listeners) {
				((AdStateListener)listener).onAdLoaded(callback);
			}
		}
	}

	public final void addListener(AdStateListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public final void notifyFailed(b_2 callback) {
		synchronized (listeners) {
			for (Object listener : listeners) {
				((AdStateListener)listener).onAdFailed(callback);
			}
		}
	}

	/**
	 * The argument is ignored, because onAdReady takes none.
	 */
	public final void notifyReady(b_2 callback) {
		synchronized (listeners) {
			for (Object listener : listeners) {
				((AdStateListener)listener).onAdReady();
			}
		}
	}

}
