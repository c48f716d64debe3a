/*
 * Checks that tapping a hotspot shows its message, plays its sound and sets flags and index
 * values, and that a tap where no hotspot lies shows the fallback message. The GlRecorder shadow
 * records GL calls, so the key's sprite vanishing after pickup shows as one draw fewer per frame.
 * Scenes change by tapping the left arrow. Each tap is followed by waiting on d.idle() so the
 * message is in place before it is read.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;

import com.peltatra.smartroom03.R;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Collections;

import sound.SoundPlayer;

/** Tapping hotspots: message, sound, flags and values; tapping nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameDriver.GlRecorder.class)
public class GameHotspotTest {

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

	/**
	 * Reads message text by id from the Document singleton, so assertions compare against the
	 * document's text rather than literal strings.
	 */
	private String message(int id) {
		return Document.getInstance().getMessage(id);
	}

	@Test
	public void hotspotsAndNothingThere() {
		d = GameDriver.start().playOpening();
		Document doc = Document.getInstance();
		ShadowSoundPool sounds = shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool")));
		// Nothing lies at (80, 100) in scene 11, so message 172 is the fallback shown for an empty
		// tap.
		d.tapIdle(80, 100).until(() -> d.idle(), 300);
		assertEquals(message(172), d.message());

		// the key: message 97, the document's sound "get", FLAG_050 and slot 1; its sprite goes
		GameDriver.GlRecorder.calls.clear();
		// One frame after clearing the recorder gives the draws of a single frame with the key
		// still on screen: the baseline for the count below.
		d.frames(1);
		int withKey = Collections.frequency(GameDriver.GlRecorder.calls, "draw");
		assertFalse(sounds.wasResourcePlayed(R.raw.sound_get));
		d.tapIdle(150, 180).until(() -> d.idle(), 300);
		GameDriver.GlRecorder.calls.clear();
		d.frames(1);
		assertEquals("the key's sprite is no longer drawn", withKey - 1,
				Collections.frequency(GameDriver.GlRecorder.calls, "draw"));
		assertEquals(message(97), d.message());
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_get));
		assertEquals(50, doc.getFlagId("FLAG_050"));
		assertTrue(SaveManager.getFlag(50));
		assertEquals(1, SaveManager.getIndexValue(2));
		assertEquals(View.VISIBLE, d.game.getButton(0).getVisibility());
		d.tapIdle(150, 180).until(() -> d.idle(), 300);
		// With flag 50 set, a second tap at the same place falls through to the fallback message
		// 172.
		assertEquals("the key is gone", message(172), d.message());

		// the drawer in 10 opens and closes
		d.tapIdle(19, 134).frames(3);
		assertEquals(10, doc.getCurrentSceneIndex());
		d.tapIdle(100, 180).until(() -> d.idle(), 300);
		assertEquals(message(15), d.message());
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_open));
		assertTrue(SaveManager.getFlag(51));
		// Index 1 follows the drawer together with flag 51: 1 while open, 0 while closed. The
		// third tap shows the toggle repeats rather than running only once.
		assertEquals(1, SaveManager.getIndexValue(1));
		assertFalse(sounds.wasResourcePlayed(R.raw.sound_close));
		d.tapIdle(100, 180).until(() -> d.idle(), 300);
		assertEquals(message(16), d.message());
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_close));
		assertFalse(SaveManager.getFlag(51));
		assertEquals(0, SaveManager.getIndexValue(1));
		d.tapIdle(100, 180).until(() -> d.idle(), 300);
		assertEquals("open again", message(15), d.message());
	}
}
