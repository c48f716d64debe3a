/*
 * Reports readiness from save flag 118 alone, so it becomes ready as soon as that flag is set.
 */
package com.peltatra.smartroom03.scenes;

import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.task.ScenarioTask;

/** フラグ118が立っていれば準備完了とする */
public final class ProgressCheck extends ScenarioTask {
	@Override
	protected final boolean isReady() {
		return SaveManager.getFlag(118);
	}
}
