/*
 * Follows the key from pickup, through selecting its slot, to its use on the door in scene 12, and
 * checks that a selected item tapped on nothing is refused. Index 2 holds the item in slot 1, and
 * index 0 holds the selected slot, with 0 meaning none. The slot's ImageButton shows the up icon
 * when not selected and the down icon when selected; icon reads this back. The last test shows
 * that setting index 2 on the main thread updates the slot's visibility at once, without running
 * any frames.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.widget.ImageButton;

import com.peltatra.smartroom03.R;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import sound.SoundPlayer;

/** An item picked up into a slot, selected and deselected, and used on a hotspot. */
@RunWith(RobolectricTestRunner.class)
public class GameItemTest {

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
	 * Returns the resource id the button's current drawable was created from, which tells the up
	 * icon from the down one.
	 */
	private static int icon(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void keyPickedUpSelectedAndUsedOnTheDoor() {
		d = GameDriver.start().playOpening();
		Document doc = Document.getInstance();
		ImageButton slot1 = d.game.getButton(0);
		ShadowSoundPool sounds = shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool")));
		d.tapIdle(150, 180).until(() -> d.idle(), 300);
		// Compared with the document's id for ITEM_Key_A; GameHotspotTest reads the same index as
		// 1 after the same tap.
		assertEquals(doc.lookupStringId("ITEM_Key_A"), SaveManager.getIndexValue(2));
		assertEquals(View.VISIBLE, slot1.getVisibility());
		assertEquals(R.raw.graphic_interface_itemicons_up_key_a, icon(slot1));
		assertEquals(View.INVISIBLE, d.game.getButton(1).getVisibility());

		// Selecting plays sound_ok and sets index 0 to 1 at once. The hint message 146 only
		// appears after the game loop runs.
		slot1.performClick();
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_ok));
		assertEquals(1, SaveManager.getIndexValue(0));
		assertEquals(R.raw.graphic_interface_itemicons_down_key_a, icon(slot1));
		d.until(() -> d.idle(), 300);
		assertEquals("hint", doc.getMessage(146), d.message());

		assertFalse(sounds.wasResourcePlayed(R.raw.sound_cancel));
		// A second click on the selected slot deselects it and plays the cancel sound.
		slot1.performClick();
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_cancel));
		assertEquals(0, SaveManager.getIndexValue(0));
		assertEquals(R.raw.graphic_interface_itemicons_up_key_a, icon(slot1));

		// the door of 12: locked without the key, open with it
		d.tapIdle(301, 134).frames(3);
		assertEquals(12, doc.getCurrentSceneIndex());
		// With no item selected, tapping the door gives message 8 and sound_kachi.
		d.tapIdle(160, 130).until(() -> d.idle(), 300);
		assertEquals(doc.getMessage(8), d.message());
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_kachi));
		slot1.performClick();
		d.until(() -> d.idle(), 300);
		// Selecting the key alone plays no key sound; only the tap on the door with the key
		// selected does.
		assertFalse(sounds.wasResourcePlayed(R.raw.sound_key_open));
		d.tapIdle(160, 130).until(() -> d.idle(), 300);
		assertEquals(doc.getMessage(119), d.message());
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_key_open));
		assertTrue(SaveManager.getFlag(52));
		assertEquals("used up", 0, SaveManager.getIndexValue(2));
		assertEquals("deselected after the tap", 0, SaveManager.getIndexValue(0));
		// Emptying slot 1 hides its button.
		assertEquals(View.INVISIBLE, slot1.getVisibility());
	}

	@Test
	public void selectedItemOnNothingIsRefused() {
		d = GameDriver.start().playOpening();
		ShadowSoundPool sounds = shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool")));
		d.tapIdle(150, 180).until(() -> d.idle(), 300);
		d.game.getButton(0).performClick();
		d.until(() -> d.idle(), 300);
		// With the key selected, tapping nothing gives message 173 instead of the fallback 172,
		// plays the cancel sound and deselects, but the key stays in slot 1.
		d.tapIdle(80, 100).until(() -> d.idle(), 300);
		assertEquals(Document.getInstance().getMessage(173), d.message());
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_cancel));
		assertEquals(0, SaveManager.getIndexValue(0));
		assertEquals(1, SaveManager.getIndexValue(2));
	}

	@Test
	public void slotEmptiedOnTheMainThreadIsHidden() {
		// No opening is played here; the test needs only the activity and its buttons.
		d = GameDriver.start();
		ImageButton slot1 = d.game.getButton(0);
		SaveManager.setIndexValue(2, 1);
		assertEquals(View.VISIBLE, slot1.getVisibility());
		SaveManager.setIndexValue(2, 0);
		assertEquals(View.INVISIBLE, slot1.getVisibility());
	}
}
