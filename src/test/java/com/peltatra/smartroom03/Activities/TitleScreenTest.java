/*
 * Drives the title screen's buttons and back key on a booted SmartRoom03 and checks what each one
 * starts or shows. The help and tweet tests share three static helpers. open() turns the last
 * intent an activity fired into a running activity, tap() presses a dialog button and lets the
 * main looper deliver it, and shownResource() reads which resource an ImageView's bitmap came
 * from. Saved state is driven through the SaveManager statics, and text checks read messages from
 * the Document singleton.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.peltatra.smartroom03.R;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {

	/** Opens the activity that from started last; fails when it is not of the given class. */
	static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity() removes the intent from the queue, so each started activity can
		// be opened only once; when nothing was started the null intent fails here with a
		// NullPointerException.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a dialog button; the dialog hands the tap on through the main looper. */
	static void tap(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The resource an image view shows. */
	static int shownResource(ImageView view) {
		// This only works for views whose drawable is a BitmapDrawable; any other drawable throws
		// ClassCastException.
		return shadowOf(((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	/** Start with no saved game goes straight into the game, as a new game. */
	@Test
	public void startWithoutSaveOpensGame() {
		SmartRoom03 title = TestApp.boot();
		title.startButton.performClick();
		ShadowActivity.IntentForResult game = shadowOf(title).getNextStartedActivityForResult();
		assertEquals(CGameActivity.class.getName(), game.intent.getComponent().getClassName());
		assertEquals(100, game.requestCode);
		assertFalse(SaveManager.getInstance().isLoaded());
	}

	/** With a saved game, start asks first: cancel brings the title back, new game starts the game afresh (load: below). */
	@Test
	public void startWithSaveAsks() {
		final SmartRoom03 title = TestApp.boot();
		// Flag 131 is saved as set and then cleared in memory, so after the new-game choice its
		// value shows whether the save was loaded: false means it was not.
		SaveManager.setFlag(131, true);
		SaveManager.save();
		SaveManager.setFlag(131, false);

		title.startButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Continue from saved data?", shadowOf(dialog).getMessage());
		// While the question is open the title hides its start button, so the cancel is tapped
		// only once that has happened.
		TestApp.waitFor(() -> title.startButton.getVisibility() == View.INVISIBLE);
		tap(dialog, AlertDialog.BUTTON_NEGATIVE);
		TestApp.waitFor(() -> title.startButton.getVisibility() == View.VISIBLE);
		assertNull(shadowOf(title).getNextStartedActivity());

		title.startButton.performClick();
		// The neutral button is the new-game choice; the second start opens a new dialog, taken
		// again as the latest one.
		tap(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(CGameActivity.class.getName(),
				shadowOf(title).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertFalse(SaveManager.getInstance().isLoaded());
		assertFalse(SaveManager.getFlag(131));
	}

	/** Language: the button switches the messages and the help pages between English and Japanese. */
	@Test
	public void languageButtonSwitchesMessagesAndHelp() {
		SmartRoom03 title = TestApp.boot();
		assertEquals("New Game", Document.getInstance().getMessage(197));
		title.languageButton.performClick();
		// Message 197 is the new-game label; the button toggles the language, so the second press
		// at the end returns to English.
		assertEquals("はじめから", Document.getInstance().getMessage(197));
		title.helpButton.performClick();
		CHelpActivity help = open(title, CHelpActivity.class);
		// A help screen opened while Japanese is chosen shows the Japanese first page.
		assertEquals(R.raw.graphic_interface_help_help_jp_01, shownResource(HelpScreenTest.page(help)));
		title.languageButton.performClick();
		assertEquals("New Game", Document.getInstance().getMessage(197));
	}

	/** Other games: the page for the language. */
	@Test
	public void otherGamesLoadsPageForLanguage() {
		SmartRoom03 title = TestApp.boot();
		title.anotherGamesButton.performClick();
		CPeltatraGamesActivity games = open(title, CPeltatraGamesActivity.class);
		// The WebView is expected as the first child of the content frame.
		WebView web = (WebView) ((android.view.ViewGroup) games.findViewById(android.R.id.content)).getChildAt(0);
		// The page name ends in _en because English is the language right after boot.
		assertEquals("http://games.example/android/main_en", shadowOf(web).getLastLoadedUrl());
	}

	/** Quit: back on the title asks, and OK finishes the app. */
	@Test
	public void backThenOkQuits() {
		final SmartRoom03 title = TestApp.boot();
		// Only a key-down event is sent, and the quit question is expected to appear from it
		// alone.
		title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("EXIT", shadowOf(dialog).getTitle());
		assertFalse(title.isFinishing());
		tap(dialog, AlertDialog.BUTTON_POSITIVE);
		// Finishing follows the looper's delivery of the tap, so the test waits for it instead of
		// asserting right after the tap.
		TestApp.waitFor(() -> title.isFinishing());
		// The progress dialog field is expected to be cleared by the time the app finishes.
		assertNull(title.progressDialog);
	}
}
