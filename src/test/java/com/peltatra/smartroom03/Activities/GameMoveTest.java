/*
 * Checks moving between scenes 9 to 12 by the overlay's arrows and by swipes, and the move
 * animation played when a move texture exists. The ids findButtonAt returns show which neighbours
 * a scene has: 10002 for left, 10003 for right, -1 for none. A swipe is judged against a fifth of
 * the 320-pixel view; a shorter or slanted swipe counts as a tap. The GlRecorder shadow shows
 * which texture a frame drew.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a.gl.Texture;
import com.a.gl.TextureManager;
import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroomSeries.background.SceneManager;
import com.peltatra.smartroomSeries.scene.Document;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Moving between scenes by the arrow buttons and by swipes, with the move animation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameDriver.GlRecorder.class)
public class GameMoveTest {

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

	private static int scene() {
		return Document.getInstance().getCurrentSceneIndex();
	}

	@Test
	public void arrowTapAndSwipeMoveToTheNeighbour() {
		d = GameDriver.start().playOpening();
		d.tapIdle(301, 134).frames(3);
		assertEquals("right arrow", 12, scene());
		OverlayController overlay = OverlayController.getInstance();
		assertEquals(10002, overlay.findButtonAt(19, 134));
		assertEquals("no right arrow in 12", -1, overlay.findButtonAt(301, 134));
		GameDriver.GlRecorder.calls.clear();
		d.frames(1);
		Texture bg = TextureManager.getInstance().getTexture("graphic/textures/bg/BG012.png");
		bg.release();
		assertTrue("bg012 drawn", GameDriver.GlRecorder.drawn(bg));

		// 100 to 250 is 150 pixels to the right, but scene 12 has no right neighbour, so nothing
		// moves.
		d.swipe(100, 134, 250, 134).frames(3);
		assertEquals("a swipe to the right goes nowhere in 12", 12, scene());
		// 250 to 180 is 70 pixels, over the 64 that 0.2 of 320 gives, and the 3-pixel vertical
		// drift does not make the swipe slanted.
		d.swipe(250, 134, 180, 137).frames(3);
		assertEquals("a swipe to the left just over 0.2 of the view's 320 pixels", 11, scene());
		d.swipe(250, 100, 100, 200).frames(3);
		assertEquals("a slanted swipe is a tap", 11, scene());
		// 318 to 290 is 28 pixels, under 64, so it counts as a tap.
		d.swipe(318, 134, 290, 134).frames(3);
		assertEquals("a swipe under 0.2 of the view is a tap, here on the right arrow", 12, scene());
	}

	@Test
	public void moveWithItsTextureIsAnimated() {
		d = GameDriver.start().playOpening();
		d.tapIdle(19, 134).frames(3);
		assertEquals(10, scene());
		assertFalse("11 to 10 has no move texture", SceneManager.getInstance().isMoving());
		d.tapIdle(19, 134).frames(1);
		assertEquals(9, scene());
		assertTrue(SceneManager.getInstance().isMoving());
		OverlayController overlay = OverlayController.getInstance();
		assertEquals("no arrows while moving", -1, overlay.findButtonAt(301, 134));
		GameDriver.GlRecorder.calls.clear();
		d.frames(1);
		Texture move = TextureManager.getInstance().getTexture("graphic/textures/bg/Move0910.jpeg");
		move.release();
		assertTrue("move0910 drawn", GameDriver.GlRecorder.drawn(move));
		// Frames are counted one at a time until the move ends, to show it spans more than ten.
		int frames = 0;
		while (SceneManager.getInstance().isMoving()) {
			d.frames(1);
			frames++;
		}
		assertTrue("the move lasts " + frames + " frames", frames > 10);
		// Once the move ends, scene 9 shows only the right arrow.
		assertEquals(10003, overlay.findButtonAt(301, 134));
		assertEquals(-1, overlay.findButtonAt(19, 134));
		d.swipe(100, 134, 250, 134).frames(1);
		assertEquals(10, scene());
		assertTrue("back from 9 to 10 is animated too", SceneManager.getInstance().isMoving());
	}

	@Test
	public void aSwitchWaitingForItsSceneStillDrawsTheRoom() {
		d = GameDriver.start().playOpening();
		SceneManager manager = SceneManager.getInstance();
		// startMove is asked for scene 11, the current one, and returns true. draw(null) before
		// any frame shows the room's background is still drawn while the switch waits.
		assertTrue(manager.startMove(11, -1));
		GameDriver.GlRecorder.calls.clear();
		manager.draw(null);
		Texture bg = TextureManager.getInstance().getTexture("graphic/textures/bg/BG011.png");
		bg.release();
		assertTrue("bg011 drawn", GameDriver.GlRecorder.drawn(bg));
		d.frames(1);
		assertEquals("the next frame puts the scene in", 1, manager.getState());
	}
}
