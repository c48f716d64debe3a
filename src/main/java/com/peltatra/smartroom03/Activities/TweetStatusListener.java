/*
 * Receives asynchronous Twitter results for the tweet activity. Each callback first releases one
 * pending count on the app, then records the outcome in activity.mode and requests a notice dialog
 * with a close button, its message chosen by which callback fired.
 */
package com.peltatra.smartroom03.Activities;

import twitter4j.Status;
import twitter4j.TwitterAdapter;
import twitter4j.TwitterException;
import twitter4j.TwitterMethod;

final class TweetStatusListener
extends TwitterAdapter
{
	private CTweetActivity activity;

	TweetStatusListener( final CTweetActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onException( final TwitterException ex, final TwitterMethod method)
	{
		// Only status updates are expected; any other method still releases its pending count
		// before failing with AssertionError.
		if( method != TwitterMethod.UPDATE_STATUS )
		{
			activity.app.getPendingCounter().decrementAndGet();
			throw new AssertionError("Should not happen");
		}
		ex.printStackTrace();
		activity.app.getPendingCounter().decrementAndGet();
		activity.mode = PostResult.TWITTER_ERROR;
		activity.requestDialog("お知らせ", "Twitterへの投稿に失敗しました。", "閉じる", null);
	}

	public final void updatedStatus( final Status status)
	{
		String message = "Successfully updated the status to [" + status.getText() + "].";
		activity.app.getPendingCounter().decrementAndGet();
		activity.mode = PostResult.TWITTER_OK;
		activity.requestDialog("お知らせ", "Twitterにメッセージを投稿しました。", "閉じる", null);
	}
}
