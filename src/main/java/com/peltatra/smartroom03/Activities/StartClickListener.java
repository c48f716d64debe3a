/*
 * Dialog button callback that starts the game with the first startGame flag set and the second
 * cleared.
 */
package com.peltatra.smartroom03.Activities;

import android.content.DialogInterface;

final class StartClickListener
implements DialogInterface.OnClickListener
{
	private SmartRoom03 activity;

	StartClickListener( final SmartRoom03 activity)
	{
		this.activity = activity;
	}

	public final void onClick( final DialogInterface dialog, final int which)
	{
		activity.startGame( true, false);
	}
}
