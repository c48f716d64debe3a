package com.peltatra.smartroom03.scenes;

import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.task.GridTask;
import sound.SoundPlayer;

import javax.microedition.khronos.opengles.GL10;

public class TouchScene extends GridTask {
	
	/**
	 * The menu stays hidden until onRelease shows it again.
	 */
	public TouchScene() {
		setState(0);
		OverlayController overlay = OverlayController.getInstance();
		assert (overlay != null);
		overlay.setMenuVisible(false);
	}
	
	@Override
	protected final void onCellChanged() {
		SoundPlayer.playSound(15);
	}
	
	@Override
	protected final void onInit() {
		// Four cells, each with a maximum value of 8.
		setLastKey(0xCD1);
		setCellCount(4);
		setGroupId(18);
		
		// Loop bound must match setCellCount(4).
		for (int i = 0; i < 4; i++) {
			String posListName = "touch" + Integer.toString(i);
			cells[i].setPosListName(posListName);
			cells[i].setMaxValue(8);
			cells[i].setImageName("BG013");
			cells[i].setPrefix("kunai");
			cells[i].loadBackground();
			loadCell(i, "SCN_クナイパズル_");
		}
	}
	
	@Override
	protected final void onSolved() {
		// Flag 75 is set when solved and cleared again by onUnsolved.
		SaveManager.setFlag(75, true);
	}
	
	@Override
	protected final void onUnsolved() {
		SaveManager.setFlag(75, false);
	}
	
	
	@Override
	protected final void onRelease(final GL10 gl) {
		// The parent onRelease runs before the menu is shown.
		super.onRelease(gl);
		
		OverlayController overlay = OverlayController.getInstance();
		assert (overlay != null);
		overlay.setMenuVisible(true);
	}
}
