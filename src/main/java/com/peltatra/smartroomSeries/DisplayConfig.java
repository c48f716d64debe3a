/*
 * Mutable static sizes for the texture (512 by 512) and the view (320 by 268).
 */
package com.peltatra.smartroomSeries;

public class DisplayConfig {
	public static float textureWidth = 512.0f;
	public static float textureHeight = 512.0f;
	public static float viewWidth    = 320.0f;
	public static float viewHeight   = 268.0f;
}
