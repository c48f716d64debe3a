/*
 * Dialog button callback that resumes play from the title activity by calling startGame with both
 * flags false.
 */
package com.peltatra.smartroom03.Activities;

import android.content.DialogInterface;

final class CancelClickListener
implements DialogInterface.OnClickListener
{
	private SmartRoom03 activity;

	CancelClickListener( final SmartRoom03 activity)
	{
		this.activity = activity;
	}

	public final void onClick( final DialogInterface dialog, final int which)
	{
		activity.startGame( false, false);
	}
}
