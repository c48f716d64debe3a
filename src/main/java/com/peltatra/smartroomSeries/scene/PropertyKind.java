/*
 * Parser states for a graphic object: none, parts name, animation loop or bitmap name.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * Which child element of CGraphicObj the next text belongs to.
 */
public enum PropertyKind {
	NONE,
	PARTSNAME,
	ANIME_LOOP,
	BMPNAME;
}
