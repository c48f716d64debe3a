/*
 * Drives a timed variant of the grid puzzle. The constructor converts a 30300 ms budget to frames,
 * hides the menu and starts music 0. Each tick counts one frame down, writes the remaining seconds
 * into the renderer's count text and steps a looping sequence of scene fades. Subclasses supply
 * only onReleased, since the other grid hooks are empty finals.
 */
package com.peltatra.smartroomSeries.task;

import com.peltatra.smartroom03.GameRenderer;
import com.peltatra.smartroomSeries.scene.Document;

import sound.SoundPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs a countdown alongside the grid puzzle: tick returns 1 when time runs out, 2 when the
 * scene reports done, else 0.
 */
public abstract class CountdownTask extends GridTask
{
	/**
	 * Remaining frames. The count text shows this value divided by 60, so 125 frames left reads as
	 * 2.
	 */
	private int timeLeft = 0;
	/**
	 * Frames to wait in state 3, after a fade ends, before the loop returns to state 1.
	 */
	private int stepTimer = 0;
	private static final int COUNTDOWN_MS = 30300; 
	private static final int TEXT_ESCAPE_INTERVAL =  140;

	private ImageLayer statusText = null;
	private PlainLayer statusSprite = null;

	public CountdownTask()
	{
		timeLeft = (int) FadeOverlay.msToFrames(COUNTDOWN_MS);
        GameScene.getInstance().setMenuVisible(false);
		SoundPlayer.getInstance().playMusic(0,-1);
		
		setState(0);
	}
	
	protected final void onSolved()
	{
	}

	/**
	 * Called from onRelease() before the count visibility is switched and the music stops.
	 */
	protected abstract void onReleased();

	@Override
	protected final void onUnsolved()
	{

	}

	protected final void onRelease(GL10 gl)
	{
		// super.onRelease releases every cell and sets the array slots to null, so onReleased already sees
		// an emptied cell array.
		super.onRelease(gl);
		onReleased();
		
		GameRenderer renderer = (GameRenderer) GameRenderer.getInstance();
		renderer.setCountVisibility(4);
		
		SoundPlayer.getInstance().stopMusic();
	}

	@Override
	protected final void onCellChanged()
	{
		
	}

	@Override
	protected final void onInit()
	{
	}

	@Override
	public final void draw(GL10 gl)
	{
		super.draw(gl);
   
    }

	@Override
	public final int tick(GL10 gl)
	{		
		int result = 0;
		
		Document doc = Document.getInstance();
		timeLeft--;
		// Once time is out the count text is no longer updated, so it keeps the last value
		// written.
		if (timeLeft <= 0) {
			result = 1;
		} else {
			int sec = timeLeft / 60;
			String secStr = String.valueOf(sec);
			String str = doc.getMessage(179);
			
			GameRenderer renderer = (GameRenderer) GameRenderer.getInstance();
			renderer.setCountText(str + secStr);
		}
		
		GameScene scene = GameScene.getInstance();
		// This is checked after the timeout, so a disabled scene returns 2 even when time has also
		// run out.
		if (scene.isDisabled()) {
			result = 2;
		}
		
		scene = GameScene.getInstance();
		// State 0 shows the count once and sets the fade to color 0xFF,0,0 with max alpha 102.
		// States 1 to 3 then loop with no exit: start fade 3 and wait for it, start fade 6 and
		// wait for it, hold for stepTimer frames, then repeat.
		switch (getState()) {
		case 0:
			GameRenderer renderer = (GameRenderer) GameRenderer.getInstance();
			renderer.setCountVisibility(0);
			renderer.setCountText("");
	        scene.setFadeMaxAlpha(true,102.0F);
	        scene.setFadeColor(true,0xFF, 0, 0);
			setState(1);
			break;
		case 1:
			if (!scene.isFading()) {
				scene.startFade(3, 430);
				setState(2);
			}
			break;
		case 2:
			if (!scene.isFading()) {
				scene.startFade(6, 430);
				stepTimer = (int) FadeOverlay.msToFrames(TEXT_ESCAPE_INTERVAL);
				setState(3);
			}
			break;
		case 3:
			if (!scene.isFading()) {
				stepTimer--;
				if (stepTimer < 0) {
					setState(1);
				}
			}
			break;
		}
		
		return result;
	}
}
