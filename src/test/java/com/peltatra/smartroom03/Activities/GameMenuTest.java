/*
 * Covers the game activity's ways out of play: the menu activity it starts, the back key's confirm
 * dialog, and pausing and resuming its GL view. The menu is built by hand from the intent the game
 * asked for, and close hands the menu's result back, since no real activity stack runs under
 * Robolectric. A result code of 2 makes the game finish with 2, while RESULT_CANCELED lets play go
 * on. The pause test stops the driver's GL side before pausing the controller and restarts it
 * after resuming, so the managers first mark their resources for reload and then reload them.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.a.gl.ShaderManager;
import com.a.gl.Texture;
import com.a.gl.TextureManager;
import com.a.gl.VertexBufferManager;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The pause menu, the back key's dialog, and pausing the GL view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameDriver.GlRecorder.class)
public class GameMenuTest {

	/**
	 * Set by the test; JUnit gives each test a fresh instance, so it stays null if start throws.
	 */
	private GameDriver d;

	@After
	public void stop() throws InterruptedException {
		if (d != null) {
			d.stopGl();
		}
	}

	/** Taps the menu button and opens the menu the game asks for. */
	private CMenuActivity openMenu() {
		// (31, 14) is the menu button, which has id 10001 in the other tests.
		d.tapIdle(31, 14);
		Intent menu = d.nextStarted();
		assertEquals(CMenuActivity.class.getName(), menu.getComponent().getClassName());
		// setup takes the menu through create, start and resume, so its buttons exist before they
		// are clicked.
		return Robolectric.buildActivity(CMenuActivity.class, menu).setup().get();
	}

	/** Hands the menu's result back to the game, as the framework does when the menu finishes. */
	private void close(CMenuActivity menu) {
		assertTrue(menu.isFinishing());
		// Only the result code is passed on; the data is null.
		shadowOf(d.game).receiveResult(new Intent(d.game, CMenuActivity.class), shadowOf(menu).getResultCode(), null);
	}

	@Test
	public void menuSavesAndGoesBackToTitle() {
		d = GameDriver.start().playOpening();
		d.tapIdle(150, 180).until(() -> d.idle(), 300);
		CMenuActivity menu = openMenu();
		// The save file lives in the app's files directory. None exists at the start, so the click
		// must create it.
		File save = menu.getFileStreamPath("savedata.dat");
		assertFalse(save.exists());
		menu.saveButton.performClick();
		assertTrue(save.exists());
		// Saving leaves the menu open.
		assertFalse(menu.isFinishing());
		assertEquals(Document.getInstance().getFlagId("ZERO"), 0);
		assertTrue(SaveManager.hasSavedData());

		menu.titleButton.performClick();
		assertEquals(2, shadowOf(menu).getResultCode());
		close(menu);
		d.frames(5);
		assertTrue(d.game.isFinishing());
		assertEquals(2, shadowOf(d.game).getResultCode());
	}

	@Test
	public void resumeReturnsToPlay() {
		d = GameDriver.start().playOpening();
		CMenuActivity menu = openMenu();
		menu.resumeButton.performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());
		close(menu);
		d.frames(5);
		assertFalse(d.game.isFinishing());
		// State 5 is the state play is in after the opening, so play resumes where it was.
		assertEquals(5, d.state());
		d.tapIdle(301, 134).frames(3);
		assertEquals(12, Document.getInstance().getCurrentSceneIndex());
	}

	@Test
	public void backKeyDialog() {
		d = GameDriver.start().playOpening();
		Document doc = Document.getInstance();
		d.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(doc.getMessage(176), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the dismissal and click handling that performClick queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Five frames give the game time to act on the choice before isFinishing is read.
		d.frames(5);
		assertFalse(d.game.isFinishing());
		d.tapIdle(301, 134).frames(3);
		assertEquals("play goes on", 12, doc.getCurrentSceneIndex());

		d.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		d.frames(5);
		assertTrue(d.game.isFinishing());
	}

	@Test
	public void pauseAndResumeReloadTheGlResources() throws InterruptedException {
		d = GameDriver.start().playOpening();
		Texture bg = TextureManager.getInstance().getTexture("graphic/textures/bg/BG011.png");
		bg.release();
		// The handle from before the pause is kept, to show the texture comes back under a new
		// one.
		int handle = bg.getHandle();
		// The GL side is stopped before the controller pauses, so no frame runs while the managers
		// mark their resources.
		d.stopGl();
		d.controller.pause();
		assertTrue(ShaderManager.getInstance().isPaused());
		assertTrue(TextureManager.getInstance().isReloadNeeded());
		assertTrue(VertexBufferManager.getInstance().isReloadNeeded());
		assertFalse(d.game.isFinishing());
		d.controller.resume();
		GameDriver.GlRecorder.calls.clear();
		// Clearing the recorder first keeps only the calls from frames after the restart.
		d.startGl();
		d.frames(2);
		assertFalse(ShaderManager.getInstance().isPaused());
		assertFalse(TextureManager.getInstance().isReloadNeeded());
		assertFalse(VertexBufferManager.getInstance().isReloadNeeded());
		assertTrue("reloaded under a new name", bg.getHandle() != handle);
		assertTrue("and drawn", GameDriver.GlRecorder.drawn(bg));
		d.tapIdle(301, 134).frames(3);
		assertEquals(12, Document.getInstance().getCurrentSceneIndex());
		// Pausing and resuming starts no activity.
		assertNull(d.nextStarted());
	}
}
