/*
 * Texture layer pinned at the top-left origin that shows either a still background or a move
 * animation between two scenes. setMove turns the pair of ids into an asset file name and an
 * animation key, then loads the texture and the frames. It doubles the vertical scale for short
 * frames. hasTexture checks the asset folder for a move file before one is used.
 */
package com.peltatra.smartroomSeries.background;

import android.content.res.AssetManager;

import com.a.gl.TextureManager;
import com.peltatra.smartroom03.ItemTable;
import com.peltatra.smartroomSeries.animation.Frame;
import com.peltatra.smartroomSeries.task.OffsetMode;
import com.peltatra.smartroomSeries.task.TextureLayer;
import com.peltatra.smartroomSeries.task.Vector2D;

import app.AppContext;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundScene extends TextureLayer
{
	private int moveFrom = -1;
	private int moveTo   = -1;
	
	public BackgroundScene()
	{
		super();
		setPosition(new Vector2D(0, 0));
		setOffsetMode(OffsetMode.OFFSET_LEFTTOP);
	}

	public static boolean hasTexture(int from, int to)
	{
		AssetManager asset = AppContext.getInstance().getResources().getAssets();
		// asset folder path without the trailing slash
		String fn = "graphic/textures/bg/".substring(0, "graphic/textures/bg/".length() - 1);
		try {
			// Listed names are compared with the lowercase file name, so only lowercase assets
			// match; an IOException ends in AssertionError.
			String[] assets = asset.list(fn);
			fn = buildFileName(from, to).toLowerCase();
			List<String> al = Arrays.asList(assets);
			return al.contains(fn);
		} catch (IOException e) {
		}

		throw new AssertionError();
	}

	private static String formatName(int from, int to)
	{
		String ret = null;
		if (to >= 0) {
			int minID = Math.min(from, to);
			int maxID = Math.max(from, to);

			// Ids are put in order so both directions share one file, e.g. (7, 3) gives Move0307.
			ret = "Move" + String.format("%02d", minID) + String.format("%02d", maxID);
		} else {
			ret = "BG" + String.format("%03d", from);
		}
		return ret;
	}

	private static String buildFileName(int from, int to)
	{
		String ret = null;
		// A negative from yields null; moves use .jpeg and stills use .png, e.g. (3, -1) gives
		// BG003.png.
		if (from >= 0) {
			if (to >= 0) {
				ret = formatName(from, to) + ".jpeg";
			} else {
				ret = formatName(from, to) + ".png";
			}
		}
		return ret;
	}

	protected String getAnimationKey(int from, int mode)
	{
		String fileName;
		if (mode > 0 ) {
			// The order here is mode then from, so setMove(3, 7) uses the key Move0703.
			fileName = String.format("Move%02d%02d", Integer.valueOf(mode), Integer.valueOf(from));
		} else {
			fileName = "BG";
		}
		return fileName;
	}

	protected String getBackgroundFileName()
	{
		return buildFileName(moveFrom, moveTo);
	}

	protected final int getMoveFrom()
	{
		return moveFrom;
	}

	protected final int getMoveTo()
	{
		return moveTo;
	}

	@Override
	protected final void onRelease(GL10 gl)
	{
		super.onRelease(gl);
	}

	public final boolean setMove(int from, int to)
	{
		boolean ret = false;
		moveFrom = from;
		moveTo   = to;
		String fileName = getBackgroundFileName();
		if (null != fileName) {
			setTexture(TextureManager.getInstance().getTexture("graphic/textures/bg/" + fileName));
			super.loadAnimation(fileName, getAnimationKey(from, to), false);
			Frame frame = getPlayer().getFrame(0);
			// A first frame shorter than the view height is drawn at double vertical scale.
			if (frame.getSrcHeight() < ItemTable.viewHeight) {
				setScaleY(2.0f);
			}
			ret = true;
		}
		return ret;
	}

	public final boolean isFinished() 
	{
		return getPlayer().isFinished();
	}
}
