// Stand-in for the i-mobile SDK's status code enum (jp.valmedex.icon.StatusType): no constant is used.
package jp.valmedex.icon;

enum StatusType {
	;

	int getCode() {
		return ordinal();
	}
}
