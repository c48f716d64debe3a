/*
 * Holds one touch phase and one swipe direction, both starting at their NONE values. The setters
 * replace each one on its own, and reset puts both back to NONE.
 */
package com.peltatra.smartroom03;

/**
 * タッチ状態とスワイプ状態を保持するクラス。
 */

public final class GestureState 
{
	public TouchPhase getTouchType() {
		return touchType;
	}
	
	/**
	 * There is no null check, so a null direction is stored as given.
	 */
	public void setSwipeType(SwipeDirection swipeType)
	{
		this.swipeType = swipeType;
	}
	
	public void setTouchType(TouchPhase type) {
		touchType = type;
	}
	
	public SwipeDirection getSwipeType() {
		return swipeType;
	}
	
	public void reset() {
		touchType = TouchPhase.ON_TOUCH_NONE;
		swipeType = SwipeDirection.ON_SWIPE_NONE;
	}
	
	// タッチ状態
	private TouchPhase touchType = TouchPhase.ON_TOUCH_NONE;
	// スワイプ状態
	private SwipeDirection swipeType = SwipeDirection.ON_SWIPE_NONE;

}
