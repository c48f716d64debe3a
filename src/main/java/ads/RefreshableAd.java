/*
 * An ad that loads for a spot id, reports through a load listener, and can be cancelled and
 * refreshed on an interval.
 */
package ads;

interface RefreshableAd extends AdInfo {
	
	void setLoadListener(AdLoadListener listener);
	
	String getSpotId();
	
	/**
	 * 広告を読み込み済みかどうかを返す。
     * @return 読み込み済みならtrue。
	 */
	boolean isReady();
	
	boolean isLoading();
	
	/**
	 * 広告読み込み処理を開始する。
	 */
	void load();

	void cancel();

	int getRefreshInterval();
}
