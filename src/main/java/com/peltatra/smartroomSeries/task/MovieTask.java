/*
 * Builds one textured layer per stage from the specs table. The stage number picks the table
 * entry, which names the texture file and animation and sets the anchor and vertical scale.
 */
package com.peltatra.smartroomSeries.task;

import com.a.gl.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows one still image per stage; getDrawCount returns 1 once the player is done.
 */
public class MovieTask extends TextureLayer
{
	/**
	 * Indexed directly by stage, so the stage must be 0 to 5; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final MovieSpec[] specs = 
	{ 
		new MovieSpec(null, null, false, OffsetMode.OFFSET_CENTER),
		new MovieSpec("jpeg", "Movie", false, OffsetMode.OFFSET_LEFTTOP),
		new MovieSpec("jpeg", "Movie", true, OffsetMode.OFFSET_LEFTTOP),
		new MovieSpec("jpeg", "Movie", true, OffsetMode.OFFSET_LEFTTOP),
		new MovieSpec("jpeg", "Movie", true, OffsetMode.OFFSET_LEFTTOP),
		new MovieSpec("png", "Movie005", false, OffsetMode.OFFSET_LEFTTOP),
	};
	
	private int index = -1;
	
	public MovieTask(int stage)
	{
		index = stage;
		MovieSpec spec = specs[index];
		String imgFileName;
		imgFileName = movieName(false);
		// For stage 5 this gives graphic/textures/movie/Movie005.png.
		String stageImgPath = "graphic/textures/movie/" + imgFileName + "." + spec.textureType;
	    TextureManager mngr = TextureManager.getInstance();
		setTexture(mngr.getTexture(stageImgPath));

		Vector2D pos = null;
		switch (spec.offset) {
		// Centered entries are placed at (160,230), and left-top entries at the origin.
		case OFFSET_CENTER:
			pos = new Vector2D(160,230);
			break;
		case OFFSET_LEFTTOP:
			pos = new Vector2D(0, 0.0f);
			break;
		default:
			assert false;
			break;
		}
		loadAnimation(movieName(false), spec.textureName, false);
		setPosition(pos);
		// Entries marked doubleHeight are drawn at twice the vertical scale.
		scaleY = spec.doubleHeight ? 2.0f : 1.0f;
		setOffsetMode(spec.offset);
	}

	private String movieName(boolean b)
	{
		// Zero-pads the stage to three digits, so stage 2 yields Movie002.
		return "Movie" + String.format("%03d", index);
	}
	
	@Override
	protected final void onRelease(GL10 gl)
	{
		getTexture().release();
	}
	
	@Override
	protected final int getDrawCount()
	{
		if (getPlayer().isFinished()) {
			return 1;
		}
		return 0;
	}
}
