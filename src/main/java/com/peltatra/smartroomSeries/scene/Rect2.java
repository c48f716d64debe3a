package com.peltatra.smartroomSeries.scene;

public final class Rect2 
{
	private float x;
	private float y;
	private float width;
	private float height;
	
	public Rect2()
	{
		this.x = 0;
		this.y = 0;
		this.width = 0;
		this.height = 0;
	}

	/**
	 * @return Returns the x.
	 */
	public final float getX()
	{
		return x;
	}
	/**
	 * @param x The x to set.
	 */
	public final void setX(float x)
	{
		this.x = x;
	}
	/**
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public final void setBounds(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * All four edges are inclusive. With x 10 and width 20, points at x 10 and x 30 are inside,
	 * and x 30.5 is not.
	 */
	public final boolean contains(PointData position)
	{
		if ((this.x <= position.getX())
		&&  (this.x + this.width >= position.getX())
		&&  (this.y <= position.getY())
		&&  (this.y + this.height >= position.getY()))
			return true;
		return false;
	}

	/**
	 * @return Returns the y.
	 */
	public final float getY()
	{
		return y;
	}
	/**
	 * @param y The y to set.
	 */
	public final void setY(float y)
	{
		this.y = y;
	}
	/**
	 * @return Returns the width.
	 */
	public final float getWidth()
	{
		return width;
	}
	/**
	 * @param width The width to set.
	 */
	public final void setWidth(float width)
	{
		this.width = width;
	}
	/**
	 * @return Returns the height.
	 */
	public final float getHeight()
	{
		return height;
	}
	/**
	 * @param height The height to set.
	 */
	public final void setHeight(float height)
	{
		this.height = height;
	}


	/**
	 * Right and bottom are derived, so changing x moves the box without resizing it.
	 */
	public final float getRight()
	{
		return this.x + this.width;
	}

	public final float getBottom()
	{
		return this.y + this.height;
	}

}
