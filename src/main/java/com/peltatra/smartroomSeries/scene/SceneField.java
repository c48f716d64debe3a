/*
 * Parser states for a scene: none, its background file name or its string.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * Which child element of CScene the next text belongs to.
 */
public enum SceneField {
	NONE,
	BGFILENAME,
	STRING;
}
