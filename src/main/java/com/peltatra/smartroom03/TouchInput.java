/*
 * Keeps the latest touch for a reader. setTouch records the position and phase and raises the
 * touched flag. writeTo copies the position, phase and swipe into the caller's objects and returns
 * the flag. reset clears the gesture and the flag.
 */
package com.peltatra.smartroom03;

import android.graphics.PointF;

import com.peltatra.smartroomSeries.scene.PointData;

public final class TouchInput {
	private PointF position;
	private boolean touched;
	private GestureState gesture;

	private static TouchInput instance = null;

	public TouchInput() {
		position = new PointF();
		touched = false;
		gesture = new GestureState();

		// The newest instance replaces any earlier one for getInstance.
		instance = this;
	}

	final static public TouchInput getInstance() {
		return instance;
	}

	// タッチを発生させる
	final public void setTouch(float x, float y, TouchPhase type) {
		position.x = x;
		position.y = y;
		gesture.setTouchType(type);

		touched = true;
	}

	// タッチを受け取る
	final public boolean writeTo(PointData position, GestureState gesture) {
		// Reading does not clear the flag, so the same touch reports true until reset is called.
		boolean temp = touched;
		position.setX(this.position.x);
		position.setY(this.position.y);
		gesture.setTouchType(this.gesture.getTouchType());
		gesture.setSwipeType(this.gesture.getSwipeType());

		return temp;
	}

	final public void reset() {
		gesture.reset();
		touched = false;
	}

}
