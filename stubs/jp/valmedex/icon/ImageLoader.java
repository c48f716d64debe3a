// Stand-in for the i-mobile SDK's image loader (jp.valmedex.icon.ImageLoader).
package jp.valmedex.icon;

import android.graphics.drawable.Drawable;

interface ImageLoader {
	Drawable load(int id, String url);
}
