// Stand-in for Google Mobile Ads' (AdMob) banner view (com.google.android.gms.ads.AdView): an empty view that shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}
}
