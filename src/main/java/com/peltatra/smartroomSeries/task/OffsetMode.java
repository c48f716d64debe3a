/*
 * Two anchors: a layer's position marks either its centre or its left-top corner.
 */
package com.peltatra.smartroomSeries.task;

/**
 * Where a texture layer's position is anchored.
 */
public enum OffsetMode {
	OFFSET_CENTER,
	OFFSET_LEFTTOP;
}
