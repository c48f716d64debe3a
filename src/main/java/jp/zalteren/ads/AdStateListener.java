/*
 * Callbacks for ad load success, failure and readiness.
 */
package jp.zalteren.ads;

import android.support.v4.a.b_2;

public interface AdStateListener {
	public void onAdLoaded(b_2 adView);
	public void onAdFailed(b_2 adView);
	public void onAdReady();
}
