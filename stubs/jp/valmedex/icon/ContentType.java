// Stand-in for the i-mobile SDK's rule code enum (jp.valmedex.icon.ContentType): only NONE is known.
package jp.valmedex.icon;

import java.util.HashMap;
import java.util.Map;

enum ContentType {
	NONE(0);

	private final int code;

	ContentType(int code) {
		this.code = code;
	}

	int getCode() {
		return code;
	}

	static Map all() {
		Map map = new HashMap();
		for (ContentType t : values()) {
			map.put(Integer.valueOf(t.code), t);
		}
		return map;
	}
}
