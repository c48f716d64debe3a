/*
 * Callbacks for ad click, show and failure events, plus a check of whether a given width and
 * height is accepted.
 */
package ads;

interface AdEventListener {
	void onAdClicked();
	void onAdShown();
	void onAdFailed();
	boolean isAcceptable(int width, int height);
}
