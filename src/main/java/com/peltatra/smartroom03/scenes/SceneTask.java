/*
 * Chooses the puzzle from a selection key: 1 starts TouchScene, 2 starts GridScene, and any other
 * key starts ResetFlagTask when flag 96 is set. Flag 96 also controls readiness and whether the
 * task is disabled.
 */
package com.peltatra.smartroom03.scenes;

import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.task.GameScene;

/** キーに応じてパズルシーンを切り替えるタスク */
public final class SceneTask extends GameScene {
	@Override
	protected final boolean isSceneReady() {
		// Ready only while flag 96 is set and no dialog task has been created.
		return SaveManager.getFlag(96) && dialogGrid == null;
	}
	
	@Override
	protected final boolean handleSelection(int key) {
		switch (key) {
		case 1:
			grid = new TouchScene();
			break;
		case 2:
			grid = new GridScene();
			break;
		default:
			if (SaveManager.getFlag(96)) {
				dialogGrid = new ResetFlagTask();
			} else {
				// An unknown key throws only when flag 96 is clear; every other path returns true.
				throw new RuntimeException();
			}
			break;
		}
		return true;
	}
	
	@Override
	protected final boolean prepare() {
		try {
			scenario = new ProgressCheck();
		} catch (Exception ex) {
		}
		// Returns false whether or not making the ProgressCheck succeeds.
		return false;
	}
	
	@Override
	public final boolean isDisabled() {
		return !SaveManager.getFlag(96);
	}
	
	@Override
	public final boolean isSkipped() {
		// Skipped when flag 9 is set or flag 131 is clear.
		return SaveManager.getFlag(9)
				|| ! SaveManager.getFlag(131);
	}
	
	@Override
	public final boolean finish() {
		Document.getInstance().getCurrentSceneIndex();
		return false;
	}
	
}
