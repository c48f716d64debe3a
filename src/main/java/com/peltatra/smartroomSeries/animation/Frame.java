/*
 * Holds one animation frame unpacked from an eight-int row: a source rectangle, a duration, a
 * destination offset and a relative step to the next frame.
 */
package com.peltatra.smartroomSeries.animation;

public final class Frame
{
	private short srcX;
	private short srcY;
	private short srcWidth;
	private short srcHeight;
	short duration;
	private short dstX;
	private short dstY;
	short nextIndex;
	
	/**
	 * Each value is cast to short, so only the low 16 bits survive; rows shorter than eight
	 * entries throw.
	 */
	public Frame(int[] data)
	{
		this.srcX      = (short) data[0];
		this.srcY      = (short) data[1];
		this.srcWidth  = (short) data[2];
		this.srcHeight = (short) data[3];
		this.duration  = (short) data[4];
		this.dstX      = (short) data[5];
		this.dstY      = (short) data[6];
		this.nextIndex = (short) data[7];
	}
	
	public final short getSrcX()
	{
		return srcX;
	}
	
	public final short getSrcY()
	{
		return srcY;
	}
	
	public final short getSrcWidth()
	{
		return srcWidth;
	}
	
	public final short getSrcHeight()
	{
		return srcHeight;
	}
		
	public final short getDstX()
	{
		return dstX;
	}
	
	public final short getDstY()
	{
		return dstY;
	}
	
	public final short getNextIndex()
	{
		return nextIndex;
	}
}
