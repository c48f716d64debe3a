package com.peltatra.smartroomSeries.background;

import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.Scene;
import com.peltatra.smartroomSeries.task.GameScene;
import com.peltatra.smartroomSeries.task.StepTask;

import javax.microedition.khronos.opengles.GL10;

/**
 * States: 0 is initial setup, 1 is idle showing layer 0, 2 plays a move on layer 2, and 3 waits
 * for layer 1 to replace layer 0. layers[1] holds the incoming scene.
 */
public abstract class SceneManager extends StepTask
{
	private static SceneManager instance = null;
	
	protected BackgroundScene[] layers = new BackgroundScene[3];
	
	public SceneManager()
	{
		instance = this;
		for (int i = 0; i < layers.length; ++i) {
			layers[i] = null;
		}
		setState(0);
	}
	
	protected abstract void createLayer(int index);
	
	protected void onInit()
	{
	}
	
	/**
	 * Calls release on the layer before dropping it. The index must be 0 to 2.
	 */
	private void releaseLayer(GL10 gl, int index)
	{
		if (layers[index] != null) {
			layers[index].release(gl);
			layers[index] = null;
		}
	}
	
	public static SceneManager getInstance()
	{
		return instance;
	}
	
	public static GameScene getGameScene()
	{
		return GameScene.getInstance();
	}
	
	/**
	 * States 1 and 3 draw layer 0; every other state draws layer 2.
	 */
	public final void draw(GL10 gl)
	{
		switch (getState()) {
		case 1:
		case 3:
			layers[0].draw(gl);
			break;
		default:
			layers[2].draw(gl);
			break;
		}
	}
	
	/**
	 * Releases every layer and clears the singleton, so getInstance returns null afterwards.
	 */
	@Override
	protected final void onRelease(GL10 gl)
	{
		for (int i = 0; i < layers.length; ++i) {
			releaseLayer(gl, i);
		}
		instance = null;
	}
	
	public final int tick(GL10 gl)
	{
		Document doc = Document.getInstance();
		Scene scene = doc.getScene(doc.getCurrentSceneIndex());
		
		switch (getState()) {
		// layers[0] must be non-null once createLayer(0) returns.
		case 0: {
			createLayer(0);
			layers[0].setMove(scene.getBackgroundId(), -1);
			setState(1);
			break;
		}
		case 1: {
			// When idle, only layer 0 animates; any layers 1 and 2 still present are released.
			for (int i = 0; i < layers.length; ++i) {
				if (layers[i] != null) {
					if (i == 0) {
						layers[i].tick(gl);
					} else {
						releaseLayer(gl, i);
					}
				}
			}
			break;
		}
		case 2: {
			// When the move ends, incoming layer 1 replaces layer 0 and the move layer is
			// released. The state then returns to idle, and the scene's arrow buttons are updated.
			if (layers[2].isFinished()) {
				releaseLayer(gl, 0);
				layers[0] = layers[1];
				layers[1] = null;
				releaseLayer(gl, 2);
				setState(1);
				scene.updateArrowButtons();
			}
			else {
				layers[2].tick(gl);
			}
			break;
		}
		case 3: {
			if (layers[1] != null) {
				releaseLayer(gl, 0);
				layers[0] = layers[1];
				layers[1] = null;
				setState(1);
				scene.updateArrowButtons();
			}
			break;
		}
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * Accepted only in state 1. A fromScene with no texture retries as a plain switch. Exceptions
	 * return false. onInit runs only on success, and its errors are ignored.
	 */
	public final boolean startMove(int sceneIndex, int fromScene)
	{
		boolean result = true;
		try {
			Document doc = Document.getInstance();
			int curScene = doc.getCurrentSceneIndex();
			if (getState() != 1) {
				result = false;
			} else {
				if (fromScene >= 0) {
					if (!BackgroundScene.hasTexture(curScene, fromScene)) {
						result = startMove(sceneIndex, -1);
						if (!result) {
							throw new AssertionError();
						}
						// The plain switch has run onInit already.
						return result;
					}
					else {
						createLayer(2);
						layers[2].setMove(curScene, fromScene);
						setState(2);
						doc.hideArrowButtons(true);
						createLayer(1);
						layers[1].setMove(curScene, -1);
					}
				}
				else {
					setState(3);
					doc.hideArrowButtons(true);
					createLayer(1);
					layers[1].setMove(curScene, -1);
				}
			}
		} catch (Exception e) {
			return false;
		}
		if (result==true) {
			try {
				onInit();
			} catch (Exception e) {
				String strMsg = e.getMessage();
			}
		}
		return result;
	}
	
	public final boolean isMoving()
	{
		return (getState() == 2);
	}
}
