package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;

import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.task.Vector2D;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The swipe classification: the minor axis under half the major one, a length over 0.2 of the GL
 * view (320 x 268 pixels here), and a direction the scene has.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSwipeTest {

	private GameDriver d;

	@After
	public void stop() throws InterruptedException {
		if (d != null) {
			d.stopGl();
		}
	}

	private static int swipe(float x, float y) {
		return CGameActivity.getSwipeDirection(new Vector2D(x, y));
	}

	@Test
	public void classification() {
		d = GameDriver.start();
		assertEquals(320f, d.renderer.getViewWidth2(), 0f);
		assertEquals(268f, d.renderer.getViewHeight2(), 0f);
		assertEquals(11, Document.getInstance().getCurrentSceneIndex());
		assertEquals("finger to the right", 2, swipe(100, 0));
		assertEquals("finger to the left", 1, swipe(-100, 0));
		assertEquals(2, swipe(100, 49));
		assertEquals(1, swipe(-100, -49));
		assertEquals("slope 0.5 is no swipe", -1, swipe(100, 50));
		assertEquals(-1, swipe(63, 0));
		assertEquals(2, swipe(65, 0));
		assertEquals(-1, swipe(0, 0));
		assertEquals("11 has no down", -1, swipe(0, 100));
		assertEquals("11 has no up", -1, swipe(0, -100));

		Document.getInstance().setCurrentScene(13);
		assertEquals("finger down", 3, swipe(0, 54));
		assertEquals(3, swipe(-26, 54));
		assertEquals("under 0.2 of 268", -1, swipe(0, 53));
		assertEquals(-1, swipe(27, 54));
		assertEquals("13 has no sideways", -1, swipe(100, 0));

		Document.getInstance().setCurrentScene(12);
		assertEquals(1, swipe(-100, 0));
		assertEquals("12 has no right", -1, swipe(100, 0));
	}
}
