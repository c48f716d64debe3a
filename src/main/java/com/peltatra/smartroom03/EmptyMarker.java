/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.peltatra.smartroom03;

final public class EmptyMarker {}
