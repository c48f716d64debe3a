// Stand-in for the i-mobile SDK's ad info builder (jp.valmedex.icon.AdInfoBuilder): setters only, nothing is built.
package jp.valmedex.icon;

final class AdInfoBuilder {

	AdInfoBuilder setCreativeId(int id) {
		return this;
	}

	AdInfoBuilder setWidth(int width) {
		return this;
	}

	AdInfoBuilder setHeight(int height) {
		return this;
	}

	AdInfoBuilder setImageUrl(String url) {
		return this;
	}

	AdInfoBuilder setCreativeType(String type) {
		return this;
	}

	AdInfoBuilder setHouseAd(boolean houseAd) {
		return this;
	}

	AdInfoBuilder setLinkUrl(String url) {
		return this;
	}

	AdInfoBuilder setEnabled(boolean enabled) {
		return this;
	}
}
