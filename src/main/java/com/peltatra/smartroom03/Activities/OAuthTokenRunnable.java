/*
 * Completes the Twitter OAuth flow: reads the stored callback URI, exchanges its oauth_verifier
 * for an access token, and saves the token and secret to preferences. It then releases one pending
 * count, waits while the activity is ready but not yet interactive, and posts EndActivityRunnable
 * to the activity handler.
 */
package com.peltatra.smartroom03.Activities;

import android.content.SharedPreferences;
import android.net.Uri;

import twitter4j.auth.AccessToken;

final class OAuthTokenRunnable
implements Runnable
{
	final SmartRoom03 activity;

	OAuthTokenRunnable( final SmartRoom03 activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		try
		{
			// intentからURIを取得
			String uriString = SmartRoom03.getPrefs().getString("intent_uri", "");
			Uri uri = Uri.parse( uriString);
			String verifier = uri.getQueryParameter("oauth_verifier");
			// アクセストークンを取得
			AccessToken accessToken = SmartRoom03.twitter.getOAuthAccessToken( SmartRoom03.requestToken, verifier);
			SharedPreferences.Editor editor = SmartRoom03.getPrefs().edit();
			editor.putString("oauth_token", accessToken.getToken());
			editor.putString("oauth_token_secret", accessToken.getTokenSecret());
			editor.commit();
		}
		catch(Exception e){}
		// Decremented whether or not the exchange succeeded, because the catch above swallows
		// every exception.
		activity.getPendingCounter().decrementAndGet();
		// Polls every 500 ms; the loop ends once the activity can interact or is no longer ready.
		while( !activity.canInteract()
		&& activity.isReady() )
		{
			try
			{
				Thread.sleep( 500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		activity.handler.post( new EndActivityRunnable( this));
	}
}
