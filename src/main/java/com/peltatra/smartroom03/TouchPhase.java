/*
 * Two touch states: no touch at all, or a touch that has ended.
 */
package com.peltatra.smartroom03;

public enum TouchPhase {
	ON_TOUCH_NONE, // タッチなし
	ON_TOUCH_END // タッチ終了
}
