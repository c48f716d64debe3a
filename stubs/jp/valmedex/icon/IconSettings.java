// Stand-in for the i-mobile SDK's icon row settings (jp.valmedex.icon.IconSettings): plain values with defaults, sizes in pixels.
package jp.valmedex.icon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import java.util.Map;

public class IconSettings {

	private int iconSize = 96;
	private int spacing = 16;
	private int leftMargin = 0;
	private int rightMargin = 0;

	static Object lookup(Map table, Integer code, Object def) {
		Object value = table.get(code);
		return value != null ? value : def;
	}

	int getGravity() {
		return Gravity.CENTER_HORIZONTAL;
	}

	int getWidth() {
		return 0;
	}

	int getLeftMargin() {
		return leftMargin;
	}

	int getRightMargin() {
		return rightMargin;
	}

	int getTopMargin() {
		return 0;
	}

	int getBottomMargin() {
		return 0;
	}

	int getIconSize() {
		return iconSize;
	}

	int getSpacing() {
		return spacing;
	}

	int getMaxTextSize() {
		return 12;
	}

	int getTextColor() {
		return Color.WHITE;
	}

	int getTextGravity() {
		return Gravity.CENTER_HORIZONTAL;
	}

	int getShadowColor() {
		return Color.BLACK;
	}

	Typeface getTypeface(Context context) {
		return Typeface.DEFAULT;
	}

	boolean isFitWidth() {
		return false;
	}

	boolean isTitleVisible() {
		return true;
	}

	boolean isSingleLineTitle() {
		return true;
	}

	boolean hasShadow() {
		return false;
	}

	float getShadowRadius() {
		return 0;
	}

	float getShadowDx() {
		return 0;
	}

	float getShadowDy() {
		return 0;
	}

	void setSpacing(int spacing, boolean user) {
		this.spacing = spacing;
	}

	void setIconSize(int iconSize, boolean user) {
		this.iconSize = iconSize;
	}

	void setLeftMargin(int leftMargin, boolean user) {
		this.leftMargin = leftMargin;
	}

	void setRightMargin(int rightMargin, boolean user) {
		this.rightMargin = rightMargin;
	}
}
