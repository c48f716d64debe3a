// Stand-in for the ZalteRen SDK's publisher settings (jp.zalteren.ads.PublisherSettings): the request URI is the first test URL, or http://host/.
package jp.zalteren.ads;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class PublisherSettings {

	protected String host;
	private String publisherId;
	private String[] testRequestUrls;

	public String getPublisherId() {
		return publisherId;
	}

	boolean isConfigured() {
		return publisherId != null;
	}

	void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	String resolveClickUrl(Context context, String url) {
		return url;
	}

	void setTestRequestUrls(String[] urls) {
		testRequestUrls = urls;
	}

	Uri buildRequestUri(AdManager manager, Context context, Map parameters) {
		if (testRequestUrls != null && testRequestUrls.length > 0) {
			return Uri.parse(testRequestUrls[0]);
		}
		return new Uri.Builder().scheme("http").authority(host).path("/").build();
	}
}
