/*
 * Parser states for a value set: none, its variable, its value or its relation.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * Which child element of CValueSet the next text belongs to.
 */
public enum ValueKind {
	NONE,
	VARIABLE,
	VALUE,
	RELATION;
}
