/*
 * Dialog button callback that restarts the singleton GameScene; the CGameActivity passed to the
 * constructor is not kept.
 */
package com.peltatra.smartroom03.Activities;

import android.content.DialogInterface;

import com.peltatra.smartroomSeries.task.GameScene;

final class TaskStopListener
implements DialogInterface.OnClickListener
{
	TaskStopListener( final CGameActivity activity)
	{
	}

	public final void onClick( final DialogInterface dialog, final int which)
	{
		GameScene scene = GameScene.getInstance();
		assert scene != null;
		scene.restart();
	}
}
