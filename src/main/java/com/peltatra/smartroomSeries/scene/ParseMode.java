/*
 * Parser states for one sequence step: none, its command or one of two parameters.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * Which child element of CSeq1Data the next text belongs to.
 */
public enum ParseMode {
	MODE_NONE,
	MODE_DOWHAT,
	MODE_PARAM0,
	MODE_PARAM1;
}
