// Stand-in for the nend SDK's built ad request (ads.AdRequestParams): keeps the request it was built from.
package ads;

final class AdRequestParams {

	final AdRequest request;

	AdRequestParams(AdRequest request) {
		this.request = request;
	}
}
