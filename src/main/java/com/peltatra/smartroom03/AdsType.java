/*
 * A plain enum of four constants, with no fields or methods of its own.
 */
package com.peltatra.smartroom03;

/**
 * 広告の種類です。NONE は未選択を表します。
 */
public enum AdsType {
	ADSTYPE_NONE,
	ADSTYPE_ADMOB,
	ADSTYPE_NEND,
	ADSTYPE_ZALTEREN
}
