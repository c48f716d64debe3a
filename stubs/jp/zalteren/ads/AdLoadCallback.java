// Stand-in for the ZalteRen SDK's ad load callback (jp.zalteren.ads.AdLoadCallback).
package jp.zalteren.ads;

public interface AdLoadCallback {
	public void onAdsLoaded(AdItem[] adItems);
}
