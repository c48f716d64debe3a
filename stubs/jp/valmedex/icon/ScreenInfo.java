// Stand-in for the i-mobile SDK's screen metrics (jp.valmedex.icon.ScreenInfo): density and width from the display metrics.
package jp.valmedex.icon;

import android.content.Context;
import android.util.DisplayMetrics;

final class ScreenInfo {

	private final DisplayMetrics metrics;

	ScreenInfo(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	float getDensity() {
		return metrics.density;
	}

	int getWidth() {
		return metrics.widthPixels;
	}
}
