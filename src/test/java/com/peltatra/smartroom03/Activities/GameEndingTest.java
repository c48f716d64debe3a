/*
 * Drives the game activity through GameDriver to check its two endings. In one, the countdown runs
 * out into the game over, and a final tap finishes the activity. In the other, the escape stores
 * the play time, starts CEndActivity and passes the end screen's result on. A third test calls
 * GameScene directly to check the menu and the fade colour. Each test puts its own driver in the
 * field, reads state through Document, SaveManager, SoundPlayer and the overlay, and the @After
 * method stops the driver's GL side.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroom03.R;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.task.GameScene;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sound.SoundPlayer;

/** The countdown running out into the game over, and the escape. */
@RunWith(RobolectricTestRunner.class)
public class GameEndingTest {

	/**
	 * Each test sets this. JUnit makes a fresh instance per test, so it stays null when
	 * GameDriver.start throws, and stop then has nothing to halt.
	 */
	private GameDriver d;

	@After
	public void stop() throws InterruptedException {
		if (d != null) {
			d.stopGl();
		}
	}

	@Test
	public void countdownTimesOutIntoTheGameOver() {
		d = GameDriver.start().playOpening();
		Document doc = Document.getInstance();
		// Two taps on the left arrow at x 19 lead from scene 11 to scene 9. The frames between the
		// taps let the first move take effect before the second tap.
		d.tapIdle(19, 134).frames(3).tapIdle(19, 134).until(() -> d.idle(), 300);
		assertEquals(9, doc.getCurrentSceneIndex());
		TextView count = (TextView) GameDriver.find(d.game.getWindow().getDecorView(), TextView.class);
		// The countdown label's parent is the overlay whose visibility shows whether the countdown
		// runs. It stays hidden until the hotspot in the middle of scene 9 is tapped.
		View overlay = (View) count.getParent();
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		d.tapIdle(160, 130).frames(5);
		assertEquals(doc.getMessage(94).substring(0, 1), d.message().substring(0, 1));
		assertTrue(shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool"))).wasResourcePlayed(R.raw.sound_gogogo));
		assertTrue(SaveManager.getFlag(96));
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The count goes down a second each 60 frames: 30 first, then 29 within two seconds' frames.
		d.until(() -> (doc.getMessage(179) + "29").equals(count.getText().toString()), 120);
		MediaPlayer alarm = ((MediaPlayer) GameDriver.field(SoundPlayer.getInstance(), "music"));
		assertEquals(R.raw.sound_alarm, shadowOf(alarm).getSourceResId());

		// Trace: 30 seconds at 60 frames each is 1800 frames. Reaching 29 took up to 120 frames,
		// and 1600 more still fall short of 1800, so flag 2 is still false here. The 300-frame
		// bound below covers what remains.
		d.frames(1600);
		assertFalse(SaveManager.getFlag(2));
		d.until(() -> SaveManager.getFlag(2), 300);
		// Once flag 2 is set, the overlay is hidden, flag 96 is cleared and the alarm is stopped,
		// all together.
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		assertFalse(SaveManager.getFlag(96));
		assertFalse(alarm.isPlaying());
		d.until(() -> SaveManager.getFlag(134), 600);
		assertTrue(shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool"))).wasResourcePlayed(R.raw.sound_explosion));
		d.until(() -> d.state() == 8, 600).until(() -> d.idle(), 300);
		assertEquals(doc.getMessage(26), d.message());
		// Thirty frames without input show the game does not finish by itself; only the tap that
		// follows ends it.
		d.frames(30);
		assertFalse(d.game.isFinishing());
		d.tap(160, 130).frames(10);
		assertTrue("a tap ends the game", d.game.isFinishing());
	}

	@Test
	public void theModelShowsTheMenuAndTakesTheFadeColourItIsGiven() {
		d = GameDriver.start().playOpening();
		GameScene model = GameScene.getInstance();
		OverlayController overlay = OverlayController.getInstance();
		model.setMenuVisible(false);
		// findButtonAt gives -1 where no overlay button is hit, and 10001 for the menu button at
		// (31, 14) once the model shows the menu.
		assertEquals(-1, overlay.findButtonAt(31, 14));
		model.setMenuVisible(true);
		assertEquals(10001, overlay.findButtonAt(31, 14));
		// The fade colour is given as components from 0 to 255 and stored as floats from 0 to 1,
		// so blue 0xFF becomes 1.
		model.setFadeColor(true, 0, 0, 0xFF);
		float[] colors = (float[]) GameDriver.field(GameDriver.field(model, "fade"), "colors");
		assertArrayEquals(new float[] { 0, 0, 1 }, Arrays.copyOf(colors, 3), 0f);
	}

	@Test
	public void escapeStoresTheTimeOpensTheEndScreenAndPlaysTheClearMusic() {
		d = GameDriver.start().playOpening();
		// Picks up the key at (150, 180), moves right to scene 12, selects the key in slot 1 and
		// taps the door: the same path GameItemTest checks step by step.
		d.tapIdle(150, 180).until(() -> d.idle(), 300);
		d.tapIdle(301, 134).frames(3);
		d.game.getButton(0).performClick();
		d.tapIdle(160, 130).until(() -> d.idle(), 300);
		assertTrue(SaveManager.getFlag(52));
		// Opening the door, which sets flag 52, starts no activity yet; the next tap on the door
		// does.
		assertNull(d.nextStarted());
		d.tapIdle(160, 130);
		assertTrue(SaveManager.getFlag(133));
		assertTrue(shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool"))).wasResourcePlayed(R.raw.sound_finaldoor));
		d.until(() -> d.state() == 10, 300);
		// Index 15 is read once state 10 is reached. The same value must appear under
		// sns_game_cleartime in the preferences and must stay unchanged 20 frames later.
		int played = SaveManager.getIndexValue(15);
		assertTrue(played > 100);
		Intent end = d.nextStarted();
		assertEquals(CEndActivity.class.getName(), end.getComponent().getClassName());
		assertEquals(played, SmartRoom03.getPrefs().getInt("sns_game_cleartime", -1));
		assertEquals(Document.getInstance().getMessage(10), d.message());
		MediaPlayer clear = ((MediaPlayer) GameDriver.field(SoundPlayer.getInstance(), "music"));
		assertEquals(R.raw.sound_clear, shadowOf(clear).getSourceResId());
		assertTrue(clear.isPlaying());
		d.frames(20);
		assertEquals("the time stops", played, SaveManager.getIndexValue(15));

		// the end screen closes with result 2: the game ends and hands it on to the title
		shadowOf(d.game).receiveResult(end, 2, null);
		d.frames(5);
		assertTrue(d.game.isFinishing());
		assertEquals(2, shadowOf(d.game).getResultCode());
		assertFalse(clear.isPlaying());
	}
}
