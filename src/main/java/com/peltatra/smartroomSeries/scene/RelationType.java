/*
 * Five comparisons a CValueSet can make, ordered with VAR_EQUAL in the middle.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * How a variable is compared with a value in a CValueSet.
 */
public enum RelationType {
	VAR_SMALLER,
	VAR_LESS,
	VAR_EQUAL,
	VAR_MORE,
	VAR_BIGGER;
}
