/*
 * Mutable holder for one string; AdManager keeps the user agent in it.
 */
package jp.zalteren.ads;

public final class ValueHolder {

	private String value;

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

}
