// Stand-in for the i-mobile SDK's icon view state listener (jp.valmedex.icon.IconStateListener).
package jp.valmedex.icon;

final class IconStateListener implements StateListener {

	IconStateListener(IconView view) {
	}
}
