/*
 * Runs a 16-cell grid puzzle. The constructor hides the overlay menu, and onInit chooses a key
 * from flag 16 and sets up every cell. onRelease shows the menu again and resets index value 17.
 * Solving and unsolving set and clear flags 68 and 69, with flag 16 deciding which one, and each
 * cell change plays sound 6.
 */
package com.peltatra.smartroom03.scenes;

import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.task.GridTask;
import sound.SoundPlayer;

import javax.microedition.khronos.opengles.GL10;

public class GridScene extends GridTask {
	
	/**
	 * The menu stays hidden from construction until onRelease shows it again.
	 */
	public GridScene() {
		setState(0);
		OverlayController overlay = OverlayController.getInstance();
		assert (overlay != null);
		overlay.setMenuVisible(false);
	}
	
	@Override
	protected final void onCellChanged() {
		SoundPlayer.playSound(6);
	}
	
	@Override
	protected final void onInit() {
		final int key;
		
		// フラグ16の状態で使うキーを切り替える
		if (!SaveManager.getFlag(16)) {
			// With flag 16 clear the key is 21001, and with it set the key is 33923; the same key
			// goes to setLastKey and to formatKey.
			key = 21001;
		} else {
			key = 33923;
		}
		setLastKey(key);
		// The count matches the loop bound below, which expects cells to hold at least 16 objects
		// already made by createCells.
		setCellCount(16);
		setGroupId(17);
		
		for (int i = 0; i < 16; i++) {
			String posListName = String.format("Grid%d", i);
			cells[i].setPosListName(posListName);
			// Values start at 0, and SceneLayer hides a cell while its value is 0.
			cells[i].setMaxValue(2);
			cells[i].setImageName("BG015");
			cells[i].setPrefix("pane1");
			cells[i].loadBackground();
			cells[i].setValue(0);
			
			loadCell(i, "SCN_グリッドパズル_");
		}
		
		formatKey(key);
	}
	
	
	@Override
	protected final void onRelease(final GL10 gl) {
		// The parent release runs first; only then is the menu shown and index value 17 cleared.
		super.onRelease(gl);
		
		OverlayController overlay = OverlayController.getInstance();
		assert (overlay != null);
		overlay.setMenuVisible(true);
		
		// Index value 17 goes back to 0 on every release.
		SaveManager.setIndexValue(17, 0);
	}
	
	
	@Override
	protected final void createCells(GL10 gl) {
		for (int i = 0; i < cells.length; i++) {
			// The GL10 is passed on, but the SceneLayer constructor ignores it.
			cells[i] = new SceneLayer(gl);
		}
	}
	
	@Override
	protected final int advance(final GL10 gl) {
		return super.advance(gl);
	}
	
	@Override
	protected final void onSolved() {
		// The flag set here is the one onUnsolved leaves alone; with flag 16, 69 is set and 68
		// cleared.
		if (SaveManager.getFlag(16)) {
			SaveManager.setFlag(69, true);
		} else {
			SaveManager.setFlag(68, true);
		}
	}
	
	@Override
	protected final void onUnsolved() {
		if (SaveManager.getFlag(16)) {
			SaveManager.setFlag(68, false);
		} else {
			SaveManager.setFlag(69, false);
		}
	}
}
