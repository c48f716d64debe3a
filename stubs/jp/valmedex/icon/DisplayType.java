// Stand-in for the i-mobile SDK's display type enum (jp.valmedex.icon.DisplayType): ERROR_DISP is the flipper's child 1.
package jp.valmedex.icon;

enum DisplayType {
	IMAGE(0),
	ICON(0),
	ERROR_DISP(1),
	HOUSE_AD_IMAGE(0),
	HOUSE_AD_ICON_IMAGE(0);

	private final int childIndex;

	DisplayType(int childIndex) {
		this.childIndex = childIndex;
	}

	int getChildIndex() {
		return childIndex;
	}
}
