// Stand-in for the i-mobile SDK's ad item base (jp.valmedex.icon.AdItem).
package jp.valmedex.icon;

abstract class AdItem {

	private final int id;

	AdItem(DisplayType kind, int id, AdSource source, boolean enabled) {
		this.id = id;
	}

	public void bindTo(AdInfoBuilder bindings) {
	}

	int getId() {
		return id;
	}
}
