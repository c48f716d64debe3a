/*
 * Checks the game screen as it comes up and the opening sequence that runs before play. This
 * covers the GL view, the message label and twelve slot buttons, and the renderer creating its
 * shader programs over the first frames. It also covers the opening's fade, music, movie, waits
 * and scene changes, up to state 5. Smaller tests cover TextureLayer, a failing sequence command,
 * SoundPlayer releasing music it replaces, and LabelView's bottom gravity. The GlRecorder shadow
 * records GL calls so a test can tell which textures a frame drew.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.View;

import com.a.gl.ShaderId;
import com.a.gl.ShaderManager;
import com.a.gl.Texture;
import com.a.gl.TextureManager;
import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroom03.R;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.scene.SeqCommand;
import com.peltatra.smartroomSeries.scene.SeqCommandData;
import com.peltatra.smartroomSeries.task.GameScene;
import com.peltatra.smartroomSeries.task.ScenarioTask;
import com.peltatra.smartroomSeries.task.TextureLayer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import speedbutton.LabelView;
import speedbutton.SpeedButton;
import sound.SoundPlayer;

/** The game screen from the title's start button, its renderer and the opening sequence. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameDriver.GlRecorder.class)
public class GameScreenTest {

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

	@Test
	public void startOpensTheGameScreen() {
		d = GameDriver.start();
		View root = d.game.getWindow().getDecorView();
		View gl = GameDriver.find(root, GLSurfaceView.class);
		// The points tapped in the other tests, up to (318, 247), all fall inside this 320 by 268
		// view.
		assertEquals(320, gl.getWidth());
		assertEquals(268, gl.getHeight());
		assertNotNull(GameDriver.find(root, LabelView.class));
		// All twelve slot buttons are hidden while no item is held.
		for (int i = 0; i < 12; i++) {
			assertTrue(d.game.getButton(i) instanceof SpeedButton);
			assertEquals(View.INVISIBLE, d.game.getButton(i).getVisibility());
		}
		assertNotNull(d.renderer);
		assertTrue(d.game == CGameActivity.getInstance());
	}

	@Test
	public void rendererInitialisesAndDrawsTheStartScene() {
		d = GameDriver.start();
		d.frames(3);
		ShaderManager shaders = ShaderManager.getInstance();
		assertNotNull(shaders.getProgram(ShaderId.shBasic));
		assertNotNull(shaders.getProgram(ShaderId.shMatrixAndAlpha));
		assertNull("the FBO comes with the first MAIN frame", shaders.getProgram(ShaderId.shFbo));
		GameDriver.GlRecorder.calls.clear();
		// Two more frames reach the first MAIN frame, which creates shFbo and shColorNoTexMtrx and
		// draws scene 11.
		d.frames(2);
		assertNotNull(shaders.getProgram(ShaderId.shFbo));
		assertNotNull(shaders.getProgram(ShaderId.shColorNoTexMtrx));
		assertEquals(11, Document.getInstance().getCurrentSceneIndex());
		Texture bg = TextureManager.getInstance().getTexture("graphic/textures/bg/bg011.png");
		Texture parts = TextureManager.getInstance().getTexture("graphic/textures/parts/parts.png");
		assertEquals(512f, bg.getDimensions().getX(), 0f);
		assertEquals(1024f, parts.getDimensions().getX(), 0f);
		bg.release();
		parts.release();
		assertTrue("bg011 drawn", GameDriver.GlRecorder.drawn(bg));
		assertTrue("menu sprite drawn", GameDriver.GlRecorder.drawn(parts));
	}

	@Test
	public void aLayerTellsWhetherItsSceneLoaded() {
		d = GameDriver.start();
		d.frames(3);
		TextureLayer layer = new TextureLayer();
		layer.setTexture(TextureManager.getInstance().getTexture("graphic/textures/bg/bg011.png"));
		// loadAnimation returns true when frames under the given name exist for the image, and
		// false when they do not.
		assertTrue(layer.loadAnimation("BG011.png", "BG", false));
		assertFalse("no such frames", layer.loadAnimation("BG011.png", "nothing", false));
		layer.release(null);
	}

	@Test
	public void aSequenceCommandThatFailsIsPassedOver() {
		d = GameDriver.start();
		Document doc = Document.getInstance();
		SeqCommandData wait = new SeqCommandData();
		wait.setCommand(SeqCommand.doWAIT);
		// param0 is given the text "soon". The command is put first in sequence 0, and the opening
		// must still reach message 3, which shows the failure is passed over.
		wait.onStartElement("param0");
		wait.onText("soon");
		((List) GameDriver.field(doc.getSequence(0), "commands")).add(0, wait);
		d.until(() -> doc.getMessage(3).equals(d.message()), 600);
	}

	@Test
	public void openingSequenceRunsAndPlayBegins() {
		d = GameDriver.start();
		Document doc = Document.getInstance();
		// From state 9 the fade is checked every frame until message 3 shows, since it can begin
		// and end between coarser checks.
		d.until(() -> d.state() == 9, 600);
		assertFalse(GameScene.getInstance().isFading());
		boolean faded = false;
		while (!doc.getMessage(3).equals(d.message())) {
			d.frames(1);
			faded |= GameScene.getInstance().isFading();
		}
		assertTrue("doFADE", faded);
		MediaPlayer bgm = ((MediaPlayer) GameDriver.field(SoundPlayer.getInstance(), "music"));
		assertEquals(R.raw.sound_alarm, shadowOf(bgm).getSourceResId());
		assertTrue(bgm.isLooping() && bgm.isPlaying());
		// No menu button is shown during the opening.
		assertEquals(-1, OverlayController.getInstance().findButtonAt(31, 14));
		d.frames(30);
		assertEquals("waits for a tap", doc.getMessage(3), d.message());
		assertFalse(shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool"))).wasResourcePlayed(R.raw.sound_kachi));
		// The tap plays sound_kachi and starts the scenario's player, whose movie texture is drawn
		// on the next frame.
		d.tap(160, 120).frames(3);
		assertTrue(shadowOf(((SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool"))).wasResourcePlayed(R.raw.sound_kachi));
		ScenarioTask scenario = ((ScenarioTask) GameDriver.field(GameScene.getInstance(), "scenario"));
		assertTrue(GameDriver.field(scenario, "player") != null);
		Texture movie = TextureManager.getInstance().getTexture("graphic/textures/movie/Movie002.jpeg");
		movie.release();
		GameDriver.GlRecorder.calls.clear();
		d.frames(1);
		assertTrue("movie drawn", GameDriver.GlRecorder.drawn(movie));
		// 100 frames at 60 a second is about 1667 ms, short of the 2500 ms wait, so the scene is
		// still 11.
		d.frames(100);
		assertEquals("the wait of 2500 ms holds", 11, doc.getCurrentSceneIndex());
		d.until(() -> doc.getCurrentSceneIndex() == 10, 100);
		d.until(() -> doc.getMessage(5).equals(d.message()), 100);
		d.until(() -> doc.getCurrentSceneIndex() == 11, 200);
		d.until(() -> doc.getMessage(6).equals(d.message()), 200);
		assertTrue(SaveManager.getFlag(131));
		// By message 6 the music has stopped and the field has been cleared to null.
		assertFalse(bgm.isPlaying());
		assertNull(((MediaPlayer) GameDriver.field(SoundPlayer.getInstance(), "music")));
		// At state 5 the scenario is gone, index 19 is 0, and the overlay shows the menu, left and
		// right buttons.
		d.until(() -> d.state() == 5, 200);
		assertNull(((ScenarioTask) GameDriver.field(GameScene.getInstance(), "scenario")));
		assertEquals(0, SaveManager.getIndexValue(19));
		OverlayController overlay = OverlayController.getInstance();
		assertEquals("menu", 10001, overlay.findButtonAt(31, 14));
		assertEquals("left", 10002, overlay.findButtonAt(19, 134));
		assertEquals("right", 10003, overlay.findButtonAt(301, 134));
		assertEquals("no down arrow in 11", -1, overlay.findButtonAt(160, 247));
	}

	@Test
	public void musicReplacedOrStoppedIsReleased() {
		d = GameDriver.start();
		SoundPlayer player = SoundPlayer.getInstance();
		player.playMusic(0, -1);
		MediaPlayer alarm = (MediaPlayer) GameDriver.field(player, "music");
		// Replacing the music moves the earlier MediaPlayer to END, and stopMusic does the same to
		// the current one.
		player.playMusic(1, 1);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
		MediaPlayer clear = (MediaPlayer) GameDriver.field(player, "music");
		player.stopMusic();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(clear).getState());
	}

	@Test
	public void messageLabelKeepsBottomGravity() {
		// Runs without the driver; only the label is needed.
		LabelView label = new LabelView(RuntimeEnvironment.getApplication());
		label.layout(0, 0, 200, 100);
		label.setGravity(Gravity.BOTTOM);
		label.setText("a");
		final float[] y = { 0 };
		// This Canvas subclass records the y passed to drawText instead of drawing.
		label.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float textY, Paint paint) {
				y[0] = textY;
			}
		});
		// With the label 100 high, the bottom is at 100, and 95 is 100 minus 50 / 10.
		assertEquals("a tenth of the text size 50 above the bottom", 95f, y[0], 0f);
	}
}
