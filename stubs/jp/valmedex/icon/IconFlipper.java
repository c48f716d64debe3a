// Stand-in for the i-mobile SDK's icon flipper (jp.valmedex.icon.IconFlipper).
package jp.valmedex.icon;

import android.content.Context;
import android.widget.ViewFlipper;

final class IconFlipper extends ViewFlipper {

	IconFlipper(Context context) {
		super(context);
	}
}
