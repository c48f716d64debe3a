/*
 * Holds one stage's texture file extension, animation name, double-height flag and anchor mode for
 * MovieTask.
 */
package com.peltatra.smartroomSeries.task;

final class MovieSpec
{
	protected String textureType = null;
	protected String textureName = null;
	public boolean doubleHeight;
	public OffsetMode offset;
	
	public MovieSpec(String type, String name, boolean flip, OffsetMode off)
	{
		super();
		textureName = name;
		textureType = type;
		doubleHeight = flip;
		offset = off;
	}
}
