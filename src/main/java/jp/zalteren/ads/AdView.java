/*
 * Pairs an SDK View with a listener list of its own; the constructor is package-private, so only
 * code in jp.zalteren.ads creates instances.
 */
package jp.zalteren.ads;

import android.support.v4.a.b_2;
import android.view.View;

/**
 * AdView.
 * 
 *
 */
public class AdView implements b_2 {

	protected AdStateListenerList listeners;
	protected View view;

	/**
	 * Each view has its own listener list, separate from AdRequestLoader's.
	 */
	AdView(View view) {
		this.listeners = new AdStateListenerList();
		this.view = view;
	}

	/**
	 * 
	 * @return ZalteRen SDKのView
	 */
	public final View getView() {
		return view;
	}
}
