// Stand-in for the i-mobile SDK's ad event enum (jp.valmedex.icon.AdEvent).
package jp.valmedex.icon;

enum AdEvent {
	LOADED,
	NO_CONTENT
}
