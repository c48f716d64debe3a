/*
 * A grid cell that, in state 0 or 1, hides itself when its value is 0 and otherwise shows itself
 * and loads its animation.
 */
package com.peltatra.smartroom03.scenes;

import com.peltatra.smartroomSeries.task.GridCell;

import javax.microedition.khronos.opengles.GL10;

public final class SceneLayer extends GridCell {
	
	/**
	 * The GL10 argument is not used.
	 */
	public SceneLayer(GL10 gl) {
	}
	
	@Override
	protected final void refreshText(boolean manually) {
		if (getState() == 1 || getState() == 0) {
			if (getValue() == 0) {
				visible = false;
			} else {
				visible = true;
				loadAnimation(getImageName(), getPrefix(), true);
			}
		}
	}
}
