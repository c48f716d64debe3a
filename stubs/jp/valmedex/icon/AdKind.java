// Stand-in for the i-mobile SDK's ad kind enum (jp.valmedex.icon.AdKind).
package jp.valmedex.icon;

enum AdKind {
	ICON
}
