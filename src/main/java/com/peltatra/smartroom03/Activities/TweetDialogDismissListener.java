/*
 * Dialog button callback for the post-result dialog: after a Twitter success or error it finishes
 * the tweet activity, while the Facebook and NONE results only reset. Every path then sets mode
 * back to NONE.
 */
package com.peltatra.smartroom03.Activities;

import android.content.DialogInterface;

final class TweetDialogDismissListener
implements DialogInterface.OnClickListener
{
	private CTweetActivity activity;

	TweetDialogDismissListener( final CTweetActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick( final DialogInterface dialog, final int which)
	{
		switch( activity.mode)
		{
		case NONE:
			break;
		case TWITTER_OK:
		case TWITTER_ERROR:
			activity.finish();
			break;
		case FACEBOOK_OK:
			break;
		case FACEBOOK_ERROR:
			break;
		}
		activity.mode = PostResult.NONE;
	}
}
