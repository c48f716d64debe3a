/*
 * Two-dimensional float vector built on PointF, adding a setter that stores the difference between
 * two points.
 */
package com.peltatra.smartroomSeries.task;

import android.graphics.PointF;

/** Same functionality of android.graphics.PointF.
 * However, provides setFromPoints(). */
public class Vector2D extends PointF {
	static {
		new Vector2D(-1, 0);
		new Vector2D(0, -1);
		new Vector2D(1, 0);
		new Vector2D(0, 1);
	}

	public Vector2D() {
		
	}
	
	public Vector2D(float x, float y) {
		super(x, y);
	}
	
	public Vector2D(PointF value) {
		super(value.x, value.y);
	}
    
	/**
	 * Stores to minus from, so from 1, 2 to 4, 6 gives 3, 4, and returns this so calls can be
	 * chained.
	 */
	public final Vector2D setFromPoints(PointF from, PointF to) {
    	set(to.x - from.x, to.y - from.y);
    	return this;
    }
}
