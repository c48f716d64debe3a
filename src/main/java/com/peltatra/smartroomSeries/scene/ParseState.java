/*
 * Single-constant enum whose constructor ignores its int argument.
 */
package com.peltatra.smartroomSeries.scene;

public enum ParseState {
	NONE(0);

	private ParseState(int value) {}
}
