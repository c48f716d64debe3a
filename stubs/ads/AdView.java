// Stand-in for the nend SDK's public ad view (ads.AdView): shows nothing; refresh does nothing.
package ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	String baseUrl;

	public AdView(Context context) {
		super(context);
	}

	void refresh() {
	}
}
