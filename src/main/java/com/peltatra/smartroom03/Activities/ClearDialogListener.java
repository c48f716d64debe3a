/*
 * Dialog button callback that clears the activity's exitDialog field, so the activity stops
 * holding that dialog.
 */
package com.peltatra.smartroom03.Activities;

import android.content.DialogInterface;

final class ClearDialogListener
implements DialogInterface.OnClickListener
{
	private SmartRoom03 activity;

	ClearDialogListener( final SmartRoom03 activity)
	{
		this.activity = activity;
	}

	public final void onClick( final DialogInterface dialog, final int which)
	{
		activity.exitDialog = null;
	}
}
