package com.peltatra.smartroom03;

public enum SwipeDirection {
	ON_SWIPE_NONE, // スワイプなし
	ON_SWIPE_UP, // スワイプ↑
	ON_SWIPE_LEFT, // スワイプ←
	ON_SWIPE_DOWN, // スワイプ↓
	ON_SWIPE_RIGHT, // スワイプ→
	/**
	 * Keep this last; real directions must be declared before it.
	 */
	ON_SWIPE_MAX// 終わりマーカー
}
