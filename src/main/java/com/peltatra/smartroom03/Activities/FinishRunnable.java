/*
 * Shuts down the title activity: clears GL state, sends mainHandler an empty message, then
 * finishes the activity.
 */
package com.peltatra.smartroom03.Activities;

final class FinishRunnable
implements Runnable
{
	private SmartRoom03 activity;

	FinishRunnable( final SmartRoom03 activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		activity.clearGL();
		activity.mainHandler.sendEmptyMessage(0);
		activity.finish();
	}
}
