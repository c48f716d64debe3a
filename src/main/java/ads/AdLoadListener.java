/*
 * Callbacks for the result of a load; a failure hands over the AdResponse that describes it.
 */
package ads;

interface AdLoadListener {
	void onLoaded();
	void onFailed(final AdResponse response);
}
