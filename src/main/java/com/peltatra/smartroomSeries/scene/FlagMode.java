/*
 * Parser states for an event flag: none, its name or its enable value.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * Which child element of CEventFlag the next text belongs to.
 */
public enum FlagMode {
	MODE_NONE,
	MODE_NAME,
	MODE_ENABLE;
}
