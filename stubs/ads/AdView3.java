// Stand-in for the nend SDK's public ad view (ads.AdView3): shows nothing; refresh does nothing.
package ads;

import android.content.Context;
import android.view.View;

public class AdView3 extends View {

	String baseUrl;

	public AdView3(Context context) {
		super(context);
	}

	void refresh() {
	}
}
