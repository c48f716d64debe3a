/*
 * Texture layer that adds nothing to the behaviour of TextureLayer.
 */
package com.peltatra.smartroomSeries.task;

public class PlainLayer extends TextureLayer
{
}
