// Stand-in for the i-mobile SDK's shown-content state (jp.valmedex.icon.AdContent): only NONE exists here.
package jp.valmedex.icon;

final class AdContent {

	static final AdContent NONE = new AdContent();

	boolean hasContent() {
		return this != NONE;
	}
}
