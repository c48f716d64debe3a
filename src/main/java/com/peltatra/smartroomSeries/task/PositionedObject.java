/*
 * Sprite with a position and a tick that counts down pending frames, then returns the count from
 * computeCount.
 */
package com.peltatra.smartroomSeries.task;

import javax.microedition.khronos.opengles.GL10;

public class PositionedObject extends LoadableSprite
{
	Vector2D position = null;
	private int pendingFrames = 0;

	public PositionedObject()
	{
		super();
		this.position = new Vector2D(0, 0);
	}
	
	public final void setPosition(Vector2D position)
	{
		// Copies the coordinates instead of keeping the caller's object, so later changes to the
		// argument do not move this object.
		if (this.position == null)
			this.position = new Vector2D();
		this.position.x = position.x;
		this.position.y = position.y;
	}
	
	public final Vector2D getPosition()
	{
		return this.position;
	}

	protected int computeCount(GL10 gl)
	{
		int count = 0; 

		return count;
	}

	public int tick(GL10 gl)
	{
		if (pendingFrames > 0)
		{
			--pendingFrames;
		}

		return computeCount(gl);
	}
	
	public void draw(GL10 gl)
	{
	}
}
