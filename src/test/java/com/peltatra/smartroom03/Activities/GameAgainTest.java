/*
 * Plays a game through GameDriver, leaves it, and starts another from the same title, then checks
 * scene index, flags, a variable and the visible buttons to tell a fresh start from a restored
 * save. In these tests a new game begins in scene 11, and the tap at (301, 134) moves it to scene
 * 12, so the scene index shows which state came back. Every test leaves a GL thread running, which
 * the @After method stops.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Games after the first, from the same title: a new one starts afresh, a saved one where it was saved. */
@RunWith(RobolectricTestRunner.class)
public class GameAgainTest {

	/**
	 * Set by each test; stop reads it so that a test's GL thread does not outlive it.
	 */
	private GameDriver d;

	@After
	public void stop() throws InterruptedException {
		if (d != null) {
			d.stopGl();
		}
	}

	private static int scene() {
		return Document.getInstance().getCurrentSceneIndex();
	}

	/** The back key's OK, which ends the game. */
	private void quit() throws InterruptedException {
		// Back opens a confirm dialog whose positive button ends the game; the looper and five
		// frames let the game finish before its result goes to the title.
		d.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		d.frames(5).backToTitle();
	}

	/** Taps start on the title and picks a button of the continue dialog. */
	private void startFromDialog(int button) {
		// Once a save exists, start shows a dialog instead of opening the game; the tests use its
		// positive button to continue the save and its neutral button for a new game.
		d.title.startButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		d.openGame();
	}

	@Test
	public void aNewGameStartsInTheStartScene() throws InterruptedException {
		d = GameDriver.start().playOpening();
		// A tap at (150, 180), a wait for idle, then a tap at (301, 134) takes the first game from
		// scene 11 to 12.
		d.tapIdle(150, 180).until(() -> d.idle(), 300).tapIdle(301, 134).frames(3);
		assertEquals(12, scene());
		quit();
		d.title.startButton.performClick();
		d.openGame();
		// Back in the start scene with flag 50 clear, so nothing from the game that was quit
		// carried over.
		assertEquals(11, scene());
		assertFalse(SaveManager.getFlag(50));
		d.playOpening();
		assertEquals(11, scene());
		// Button 0 is hidden in a fresh game, while the restored game shows it.
		assertEquals(View.INVISIBLE, d.game.getButton(0).getVisibility());
		d.tapIdle(150, 180).until(() -> d.idle(), 300);
		// The fresh game shows message 97 again, where the restored game shows message 172.
		assertEquals("the key is there again", Document.getInstance().getMessage(97), d.message());
	}

	@Test
	public void aSavedGameGoesOnWhereItWasSaved() throws InterruptedException {
		d = GameDriver.start().playOpening();
		d.tapIdle(150, 180).until(() -> d.idle(), 300).tapIdle(301, 134).frames(3);
		// (31, 14) is the menu button, overlay id 10001, as the check further down confirms.
		d.tapIdle(31, 14);
		Intent menuIntent = d.nextStarted();
		CMenuActivity menu = Robolectric.buildActivity(CMenuActivity.class, menuIntent).setup().get();
		menu.saveButton.performClick();
		menu.titleButton.performClick();
		// The menu's result is handed to the game explicitly, because Robolectric delivers no
		// result between activities it builds.
		shadowOf(d.game).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
		d.frames(5).backToTitle();

		// a new game, left during its opening
		startFromDialog(DialogInterface.BUTTON_NEUTRAL);
		// State 9 is reached during the opening; the game is quit there, and the later restore of
		// scene 12 proves that quitting left the save intact.
		d.until(() -> d.state() == 9, 600).frames(30);
		assertEquals(11, scene());
		quit();

		startFromDialog(DialogInterface.BUTTON_POSITIVE);
		d.until(() -> d.state() == 5, 600).frames(5);
		assertEquals(12, scene());
		assertEquals(0, SaveManager.getIndexValue(19));
		assertEquals(View.VISIBLE, d.game.getButton(0).getVisibility());
		OverlayController overlay = OverlayController.getInstance();
		// findButtonAt maps design coordinates to overlay ids, which pins where the menu and
		// left-arrow buttons are.
		assertEquals("menu", 10001, overlay.findButtonAt(31, 14));
		assertEquals("left arrow", 10002, overlay.findButtonAt(19, 134));
		d.tapIdle(19, 134).frames(3);
		assertEquals(11, scene());
		d.tapIdle(150, 180).until(() -> d.idle(), 300);
		assertEquals("the key was taken", Document.getInstance().getMessage(172), d.message());
		// Flag 131, set before the save, survives the restore.
		assertTrue(SaveManager.getFlag(131));
	}
}
