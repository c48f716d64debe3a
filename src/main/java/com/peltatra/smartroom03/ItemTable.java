/*
 * Holds constants for this title on top of DisplayConfig: item names looked up by item number, the
 * ads type (none), and the y bound for taps in the room.
 */
package com.peltatra.smartroom03;

import com.peltatra.smartroomSeries.DisplayConfig;

public final class ItemTable extends DisplayConfig {

	/**
	 * An item number is the index into this array; index 0 is "none", so real items run from 1 to
	 * 24.
	 */
	final static public String[] itemNames = { //
		"none" // 0
		, "key_a" // 1
		, "kunai" // 2
		, "key_b" // 3
		, "key_c" // 4
		, "baru" // 5
		, "woodkey_a" // 6
		, "syuriken" // 7
		, "woodkey_b" // 8
		, "zenmai" // 9
		, "tetubin" // 10
		, "macchi" // 11
		, "hisyaku" // 12
		, "hisyaku2" // 13
		, "yumiya" // 14
		, "yumiya2" // 15
		, "rousoku" // 16
		, "hashigo" // 17
		, "cyakkazai" // 18
		, "haguruma" // 19
		, "karakuri" // 20
		, "kuranku" // 21
		, "katana" // 22
		, "hisyaku3" // 23
		, "yumi" // 24
	};

	final static public AdsType adsType = AdsType.ADSTYPE_NONE;

	/**
	 * Taps below this y, the bottom of the GL view, are not in the room.
	 */
	final static public float touchLimit = 268.0f;

}
