/*
 * Tests the end screen's three buttons and the result codes it returns. The first test covers
 * rating, tweeting while offline and closing on a single screen. The second follows the tweet path
 * with no tokens stored: result 3 goes back through the game to the title, which signs in by OAuth
 * against a StandInTwitterServer, stores the tokens and opens the end screen again.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import twitter.StandInTwitterServer;

@RunWith(RobolectricTestRunner.class)
public class EndScreenTest {

	/** The end screen as the cleared game opens it. */
	static CEndActivity endScreen(SmartRoom03 title) {
		// Built from a plain intent from the title, so the end screen opens without a game having
		// been played.
		return Robolectric.buildActivity(CEndActivity.class, new Intent(title, CEndActivity.class)).setup().get();
	}

	/** End screen: rate opens the market page, tweet while offline says so, close ends with result 2. */
	@Test
	public void rateOfflineAndClose() {
		CEndActivity end = endScreen(TestApp.boot());
		end.rateButton.performClick();
		Intent market = shadowOf(end).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.roomgame", market.getDataString());

		// A null active network is the state the end screen treats as offline.
		shadowOf(end.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		end.tweetButton.performClick();
		assertEquals("device is offline", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// While offline, tweeting shows an alert and leaves the screen open.
		assertFalse(end.isFinishing());

		end.closeButton.performClick();
		assertTrue(end.isFinishing());
		// Close ends the screen with result 2, which the second test tells apart from tweet's 3.
		assertEquals(2, shadowOf(end).getResultCode());
	}

	/** Tweet while not signed in: result 3, the title signs in through twitter4j, stores the tokens and reopens the end screen. */
	@Test
	public void tweetSignedOutSignsInAndReopens() throws Exception {
		StandInTwitterServer twitter = new StandInTwitterServer();
		try {
			final SmartRoom03 title = TestApp.boot();
			title.startButton.performClick();
			ShadowActivity.IntentForResult game = shadowOf(title).getNextStartedActivityForResult();
			// The queue is cleared so that later reads find only the activities that sign-in
			// starts.
			shadowOf(title).clearNextStartedActivities();
			CEndActivity end = endScreen(title);
			end.tweetButton.performClick();
			assertTrue(end.isFinishing());
			assertEquals(3, shadowOf(end).getResultCode());

			// The game passes result 3 on to the title.
			shadowOf(title).receiveResult(game.intent, 3, null);
			// Result 3 makes the title open the authorize page as a view intent.
			Intent signIn = shadowOf(title).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, signIn.getAction());
			// The request token is read back from the authorize URL so the callback can return it,
			// as the browser would after sign-in.
			String requestToken = signIn.getData().getQueryParameter("oauth_token");
			assertEquals("/oauth/authorize", signIn.getData().getPath());

			// Signed in in the browser, the callback URI comes back to the title.
			Uri callback = Uri.parse(SmartRoom03.CALLBACK_URL + "?oauth_token=" + requestToken + "&oauth_verifier=v1");
			// The callback arrives through onNewIntent, the way a running activity receives a new
			// intent.
			title.onNewIntent(new Intent(Intent.ACTION_VIEW, callback));
			// The token exchange finishes asynchronously, so the test polls until the title starts
			// its next activity.
			TestApp.waitFor(() -> shadowOf(title).peekNextStartedActivity() != null);
			assertEquals(CEndActivity.class.getName(),
					shadowOf(title).getNextStartedActivity().getComponent().getClassName());
			assertEquals("av1", SmartRoom03.getPrefs().getString("oauth_token", null));
			// The stored secret is checked as an s followed by the request token, which ties it to
			// this very sign-in.
			assertEquals("s" + requestToken, SmartRoom03.getPrefs().getString("oauth_token_secret", null));
			assertTrue(AppContext.getInstance().canTweet());
			// No tweet is left pending once sign-in has completed.
			assertEquals(0, AppContext.getInstance().getPendingCounter().get());
		} finally {
			// The server is stopped in finally so that a failed assert does not leave it running
			// for later tests.
			twitter.stop();
		}
	}
}
