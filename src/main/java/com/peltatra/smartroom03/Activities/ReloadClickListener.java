/*
 * Dialog button callback that starts the game with the second startGame flag set and the first
 * cleared.
 */
package com.peltatra.smartroom03.Activities;

import android.content.DialogInterface;

final class ReloadClickListener
implements DialogInterface.OnClickListener
{
	private SmartRoom03 activity;

	ReloadClickListener( final SmartRoom03 activity)
	{
		this.activity = activity;
	}

	public final void onClick( final DialogInterface dialog, final int which)
	{
		activity.startGame( false, true);
	}
}
