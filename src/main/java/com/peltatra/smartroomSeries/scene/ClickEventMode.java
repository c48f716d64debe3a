/*
 * Parser states for a click event: none, or one of its four child fields.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * Which child element of CClickEvent the next text belongs to.
 */
public enum ClickEventMode {
	NONE,
	NAME,
	MSG,
	SOUND,
	MOVESCENE;
}
