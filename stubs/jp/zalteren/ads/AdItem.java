// Stand-in for the ZalteRen SDK's ad item (jp.zalteren.ads.AdItem): the response format is not rebuilt, so parse finds no ads.
package jp.zalteren.ads;

import java.io.InputStream;

public class AdItem {

	public static AdItem[] parse(InputStream in) {
		return new AdItem[0];
	}

	public boolean usesHttpClick() {
		return false;
	}

	public String getHttpClickUrl() {
		return null;
	}

	public String getTargetUrl() {
		return null;
	}

	public boolean needsResolve() {
		return false;
	}
}
