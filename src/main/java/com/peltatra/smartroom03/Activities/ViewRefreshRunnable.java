/*
 * Holds the target activity and a visibility flag, and when run posts a ViewVisibilityRunnable
 * built from itself onto the activity handler.
 */
package com.peltatra.smartroom03.Activities;

final class ViewRefreshRunnable
implements Runnable
{
	final SmartRoom03 activity;
	final boolean visible;

	ViewRefreshRunnable( final SmartRoom03 activity, final boolean visible)
	{
		this.activity = activity;
		this.visible = visible;
	}

	public final void run()
	{
		activity.handler.post( new ViewVisibilityRunnable( this));
	}
}
