/*
 * Posts from the tweet screen to a StandInTwitterServer that each test starts and stops in
 * finally, so a failing assertion still releases it. openTweet() stores sign-in tokens and a clear
 * time in the app's preferences, walks to the end screen and opens the tweet activity it starts.
 * post() sends, waits for the result dialog, closes it and returns its message. Each test then
 * compares that message with the status the server last received.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import twitter.StandInTwitterServer;

@RunWith(RobolectricTestRunner.class)
public class TweetScreenTest {

	/** Signed in, with a clear time of 3725 frames: the end screen's tweet opens the tweet screen. */
	private static CTweetActivity openTweet() {
		SmartRoom03 title = TestApp.boot();
		// The tokens make the app act as signed in, and the clear time is what the fixed text
		// shows as 1:02. commit() writes at once, so the values are in place before the end screen
		// reads them.
		SmartRoom03.getPrefs().edit().putString("oauth_token", "a1").putString("oauth_token_secret", "s1")
				.putInt("sns_game_cleartime", 3725).commit();
		CEndActivity end = EndScreenTest.endScreen(title);
		end.tweetButton.performClick();
		return TitleScreenTest.open(end, CTweetActivity.class);
	}

	/** Posts, waits for the result dialog and closes it with its button: the screen closes. */
	private static String post(CTweetActivity tweet) {
		tweet.sendButton.performClick();
		// The result dialog appears only after the post completes, so the test waits until one is
		// showing before tapping it.
		TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TitleScreenTest.tap(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(tweet.isFinishing());
		// A counter of zero means none of the app's requests is still pending when the screen
		// closes.
		assertEquals(0, AppContext.getInstance().getPendingCounter().get());
		return shadowOf(dialog).getMessage().toString();
	}

	/** Tweet: the fixed text with the clear time, the count of characters left, the post and its dialog. */
	@Test
	public void tweetPostsTextWithClearTime() throws Exception {
		StandInTwitterServer twitter = new StandInTwitterServer();
		try {
			CTweetActivity tweet = openTweet();
			String fixed = "I could get out of the game \"SMART ROOM3\"  with a time of 1:02";
			assertEquals(fixed, tweet.suffixText.getText().toString());
			// The fixed text is 62 characters long, so the counter starts at 140 - 62 = 78.
			assertEquals(String.valueOf(140 - fixed.length()), tweet.countView.getText().toString());
			tweet.inputText.setText("Out! ");
			// Typing the 5 characters of "Out! " leaves 78 - 5 = 73, which equals 135 - 62.
			assertEquals(String.valueOf(135 - fixed.length()), tweet.countView.getText().toString());
			assertEquals("Twitterにメッセージを投稿しました。", post(tweet));
			assertEquals("Out! " + fixed, twitter.lastStatus);
		} finally {
			twitter.stop();
		}
	}

	/** A tweet over 140 characters is refused: the failure dialog, and the screen closes. */
	@Test
	public void tooLongTweetFails() throws Exception {
		StandInTwitterServer twitter = new StandInTwitterServer();
		try {
			CTweetActivity tweet = openTweet();
			// 100 'a' characters plus the 62 of the fixed text make 162, so the counter reads 140
			// - 162 = -22.
			tweet.inputText.setText(new String(new char[100]).replace('\0', 'a'));
			assertTrue(Integer.parseInt(tweet.countView.getText().toString()) < 0);
			assertEquals("Twitterへの投稿に失敗しました。", post(tweet));
			// A refused tweet never reaches the server, so its last status stays null.
			assertNull(twitter.lastStatus);
		} finally {
			twitter.stop();
		}
	}
}
