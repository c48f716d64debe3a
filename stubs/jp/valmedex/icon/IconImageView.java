// Stand-in for the i-mobile SDK's icon image view (jp.valmedex.icon.IconImageView).
package jp.valmedex.icon;

import android.content.Context;
import android.widget.ImageView;

final class IconImageView extends ImageView {

	IconImageView(Context context) {
		super(context);
	}
}
