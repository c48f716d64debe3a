/*
 * Posted by OAuthTokenRunnable onto the activity handler: calls updateTweetButton(false) on the
 * parent's activity, then starts CEndActivity from it.
 */
package com.peltatra.smartroom03.Activities;

import android.content.Intent;

final class EndActivityRunnable
implements java.lang.Runnable
{
	private OAuthTokenRunnable parent;

	EndActivityRunnable( final OAuthTokenRunnable parent)
	{
		this.parent = parent;
	}

	public final void run()
	{
		parent.activity.updateTweetButton(false);
		Intent intent = new Intent( parent.activity, CEndActivity.class);
		parent.activity.startActivity( intent);
	}
}
