/*
 * Parser states for a Point: no coordinate, the x one or the y one.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * Which coordinate of a Point the next text belongs to.
 */
public enum AxisMode {
	MODE_NONE,
	MODE_X,
	MODE_Y;
}
