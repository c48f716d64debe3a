/*
 * A countdown task that only clears save flag 96 when released, after which SceneTask.isDisabled
 * reports true.
 */
package com.peltatra.smartroom03.scenes;

import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.task.CountdownTask;

/** フラグ96を下ろすタスク */
public final class ResetFlagTask extends CountdownTask {
	
	@Override
	protected final void onReleased() {
		SaveManager.setFlag(96, false);
	}
	
}
