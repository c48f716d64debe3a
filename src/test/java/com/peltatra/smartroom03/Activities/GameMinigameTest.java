/*
 * Checks two puzzle scenes reached from the room. The kunai puzzle in scene 13 is entered with
 * index 14 set to 1, and the grid in scene 15 with index 14 set to 2. Taps change index 18 or
 * index 17, and flags 75 and 68 follow whether the value matches. Leaving by the down arrow at
 * (160, 247) resets index 14 and brings the menu button back, while the flag is kept. taps sends
 * each tap followed by two frames, so each tap is handled on its own.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroom03.R;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sound.SoundPlayer;

/** The kunai and grid minigames take taps and set their flags. */
@RunWith(RobolectricTestRunner.class)
public class GameMinigameTest {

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

	private void taps(float x, float y, int n) {
		for (int i = 0; i < n; i++) {
			d.tap(x, y).frames(2);
		}
	}

	@Test
	public void kunaiPuzzle() {
		d = GameDriver.start().playOpening();
		Document doc = Document.getInstance();
		d.tapIdle(235, 90).frames(5);
		assertEquals(13, doc.getCurrentSceneIndex());
		assertEquals(1, SaveManager.getIndexValue(14));
		assertTrue(shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool"))).wasResourcePlayed(R.raw.sound_pi));
		assertEquals("menu hidden in the puzzle", -1, OverlayController.getInstance().findButtonAt(31, 14));
		taps(70, 134, 6);
		taps(130, 134, 3);
		taps(190, 134, 2);
		// The four positions weigh 512, 64, 8 and 1, so 6, 3 and 2 taps make 3072 + 192 + 16 =
		// 3280.
		assertEquals(6 * 512 + 3 * 64 + 2 * 8, SaveManager.getIndexValue(18));
		assertFalse(SaveManager.getFlag(75));
		taps(250, 134, 1);
		// One tap at x 250 adds 1, giving 3281, which is 0xCD1, the value that sets flag 75.
		assertEquals(0xCD1, SaveManager.getIndexValue(18));
		assertTrue(SaveManager.getFlag(75));
		taps(250, 134, 1);
		assertFalse("one more tap breaks it", SaveManager.getFlag(75));
		// After the extra tap the last position is at 2. Seven more make 9, which wraps to 1 at 8
		// and brings back 3281.
		taps(250, 134, 7);
		assertTrue("wraps round at 8", SaveManager.getFlag(75));

		d.tapIdle(160, 247).frames(3);
		assertEquals("down arrow back to 11", 11, doc.getCurrentSceneIndex());
		assertEquals(0, SaveManager.getIndexValue(14));
		assertEquals(10001, OverlayController.getInstance().findButtonAt(31, 14));
		assertTrue(SaveManager.getFlag(75));
	}

	@Test
	public void gridPuzzle() {
		d = GameDriver.start().playOpening();
		Document doc = Document.getInstance();
		d.tapIdle(19, 134).frames(3);
		d.tapIdle(220, 95).frames(5);
		assertEquals(15, doc.getCurrentSceneIndex());
		assertEquals(2, SaveManager.getIndexValue(14));
		// Four cells tapped once each, plus the fifth at (235, 200), make 21001.
		float[][] cells = { { 135, 50 }, { 235, 50 }, { 185, 100 }, { 85, 200 } };
		for (float[] c : cells) {
			taps(c[0], c[1], 1);
		}
		assertFalse(SaveManager.getFlag(68));
		taps(235, 200, 1);
		assertEquals(21001, SaveManager.getIndexValue(17));
		assertTrue(SaveManager.getFlag(68));
		taps(160, 75, 1);
		assertEquals("a tap between cells changes nothing", 21001, SaveManager.getIndexValue(17));

		d.tapIdle(160, 247).frames(3);
		assertEquals(10, doc.getCurrentSceneIndex());
		assertTrue(SaveManager.getFlag(68));
	}

	@Test
	public void gridTakesUpItsSavedKey() {
		d = GameDriver.start().playOpening();
		d.tapIdle(19, 134).frames(3);
		// One less than the goal is stored before the grid opens; the grid takes it up as its
		// starting cells, so one tap completes it.
		SaveManager.setIndexValue(17, 21001 - 1);
		d.tapIdle(220, 95).frames(5);
		assertEquals(15, Document.getInstance().getCurrentSceneIndex());
		assertFalse(SaveManager.getFlag(68));
		taps(235, 200, 1);
		assertEquals("the four cells of the saved key and the one tapped", 21001, SaveManager.getIndexValue(17));
		assertTrue(SaveManager.getFlag(68));
	}
}
