// Stand-in for the ZalteRen SDK's default ad provider (jp.zalteren.ads.DefaultAdProvider): keeps its key; its view shows nothing.
package jp.zalteren.ads;

import android.content.Context;
import android.view.View;

public class DefaultAdProvider extends AdProvider {

	private String key;

	public DefaultAdProvider(Context context) {
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	@Override
	public AdView createView(Context context) {
		return new AdView(new View(context));
	}
}
