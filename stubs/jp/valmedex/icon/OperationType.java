// Stand-in for the i-mobile SDK's rule code enum (jp.valmedex.icon.OperationType): only NONE is known.
package jp.valmedex.icon;

import java.util.HashMap;
import java.util.Map;

enum OperationType {
	NONE(0);

	private final int code;

	OperationType(int code) {
		this.code = code;
	}

	int getCode() {
		return code;
	}

	static Map all() {
		Map map = new HashMap();
		for (OperationType t : values()) {
			map.put(Integer.valueOf(t.code), t);
		}
		return map;
	}
}
