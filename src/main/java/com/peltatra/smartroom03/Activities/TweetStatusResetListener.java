/*
 * Dialog button callback that only resets the tweet activity's result mode to NONE, without
 * finishing the activity.
 */
package com.peltatra.smartroom03.Activities;

import android.content.DialogInterface;

final class TweetStatusResetListener
implements DialogInterface.OnClickListener
{
	private CTweetActivity activity;

	TweetStatusResetListener( final CTweetActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick( final DialogInterface dialog, final int which)
	{
		activity.mode = PostResult.NONE;
	}
}
