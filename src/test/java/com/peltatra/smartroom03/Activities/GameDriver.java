/*
 * Starts the game, drives its renderer on a separate GL thread, and sends taps through the
 * activity as a finger would. The test thread asks for frames by raising requested under lock; the
 * GL thread waits on the same lock until drawn falls behind it, draws one frame outside the lock,
 * counts it and notifies. frames waits through TestApp.waitFor, so the main looper keeps running
 * in the meantime. Taps are given in design coordinates and converted with the renderer's scale
 * and the GL view's top, and GlRecorder logs texture binds and draws for tests that enable it.
 */
package com.peltatra.smartroom03.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.a.gl.AbstractRenderer;
import com.a.gl.Texture;
import com.peltatra.smartroom03.GameRenderer;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.task.GameScene;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the game from the title's start button and plays the GL thread: a thread of its own calls
 * the renderer's onSurfaceCreated, onSurfaceChanged and onDrawFrame, as GLSurfaceView would, while
 * the test thread runs the main looper. frames(n) returns once n frames have been drawn.
 */
public final class GameDriver {

	public SmartRoom03 title;
	public ActivityController<CGameActivity> controller;
	public CGameActivity game;
	public GameRenderer renderer;
	private Intent gameIntent;
	/** Screen y of the GL view's top. */
	public int glTop;
	private Thread glThread;
	/**
	 * Guards requested, drawn, stop and failure, and is the monitor both threads wait on and
	 * notify.
	 */
	private final Object lock = new Object();
	/**
	 * Running total of frames asked for; the GL thread keeps drawing while drawn is below it.
	 */
	private long requested = 0;
	private long drawn = 0;
	private boolean stop = false;
	/**
	 * The GL thread's throwable, which frames rethrows on the test thread so that a rendering
	 * crash fails the test.
	 */
	private Throwable failure = null;

	/** Boots the title, taps start and opens the game screen it asks for, with its GL thread. */
	public static GameDriver start() {
		GameDriver d = new GameDriver();
		// Robolectric's media player prepares only sources it knows: every track here lasts 1 s.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		d.title = TestApp.boot();
		d.title.startButton.performClick();
		return d.openGame();
	}

	/** Opens the game screen the title asked for and starts its GL thread. */
	public GameDriver openGame() {
		// Only the title's for-result queue is read; if a dialog opened instead of the game, the
		// queue holds nothing and this fails.
		ShadowActivity.IntentForResult next = shadowOf(title).getNextStartedActivityForResult();
		if (next == null || !CGameActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
			throw new AssertionError("the title did not open CGameActivity");
		}
		gameIntent = next.intent;
		controller = Robolectric.buildActivity(CGameActivity.class, next.intent).setup();
		game = controller.get();
		renderer = (GameRenderer) AbstractRenderer.getInstance();
		View gl = find(game.getWindow().getDecorView(), GLSurfaceView.class);
		int[] at = new int[2];
		gl.getLocationOnScreen(at);
		// The GL view's screen y, which screenY adds so that taps land inside the GL view and not
		// above it.
		glTop = at[1];
		startGl();
		return this;
	}

	/** After the game finished: its GL thread stops and the title gets its result, as from the framework. */
	public GameDriver backToTitle() throws InterruptedException {
		// Only a game that has already finished can go back; otherwise the test would hand the
		// title a result that was never set.
		if (!game.isFinishing()) {
			throw new AssertionError("the game goes on");
		}
		// The GL thread is stopped before the destroy calls, so no frame is drawn against a
		// destroyed activity.
		stopGl();
		controller.pause().stop().destroy();
		// Robolectric delivers no result between activities it builds, so the game's result code
		// is given to the title explicitly.
		shadowOf(title).receiveResult(gameIntent, shadowOf(game).getResultCode(), null);
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	/** The first view of the given class in the tree, or null. */
	public static View find(View v, Class<?> c) {
		// Depth-first, with children in index order, so the first match in that order wins.
		if (c.isInstance(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), c);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Starts the GL thread: the surface is created (again, after a pause) before the next frame. */
	public void startGl() {
		synchronized (lock) {
			// Only stop is reset; requested and drawn keep their totals, so a restart continues
			// from where counting left off.
			stop = false;
		}
		View gl = find(game.getWindow().getDecorView(), GLSurfaceView.class);
		// The size is read once on the test thread, before the GL thread starts.
		final int w = gl.getWidth();
		final int h = gl.getHeight();
		glThread = new Thread(new Runnable() {
			public void run() {
				try {
					// Surface callbacks get null GL arguments because the renderer is called
					// directly, with no real GL context.
					renderer.onSurfaceCreated(null, null);
					renderer.onSurfaceChanged(null, w, h);
					while (true) {
						synchronized (lock) {
							// A loop rather than an if, because notifyAll also wakes this thread
							// for changes that give it nothing to draw.
							while (!stop && drawn >= requested) {
								lock.wait();
							}
							if (stop) {
								return;
							}
						}
						// The frame is drawn outside the lock, so frames and stopGl never block on
						// rendering.
						renderer.onDrawFrame(null);
						synchronized (lock) {
							drawn++;
							lock.notifyAll();
						}
					}
				} catch (Throwable t) {
					synchronized (lock) {
						// Any throwable ends the thread; frames sees it on its next poll and
						// rethrows it.
						failure = t;
						lock.notifyAll();
					}
				}
			}
		}, "GLThread test");
		glThread.start();
	}

	/** Stops the GL thread after the frame it is drawing, as GLSurfaceView.onPause does. */
	public void stopGl() throws InterruptedException {
		synchronized (lock) {
			// The GL thread checks stop only between frames, so a frame that is already drawing
			// finishes.
			stop = true;
			lock.notifyAll();
		}
		// Waits at most 20 s; a thread still running after that is left behind.
		glThread.join(20000);
	}

	/** Draws n frames while the main looper runs. */
	public GameDriver frames(int n) {
		final long target;
		synchronized (lock) {
			// Requests add up: frames(5) followed by frames(3) makes requested 8, and the second
			// call waits for drawn to reach 8.
			requested += n;
			target = requested;
			lock.notifyAll();
		}
		// Polled through waitFor rather than lock.wait, so the main looper keeps running what the
		// renderer posts to it.
		TestApp.waitFor(() -> {
			synchronized (lock) {
				if (failure != null) {
					throw new AssertionError(failure);
				}
				return drawn >= target;
			}
		});
		return this;
	}

	/** Draws frames, 10 at a time, until the condition holds (at most max frames). */
	public GameDriver until(java.util.function.BooleanSupplier condition, int max) {
		// The condition is checked before each batch of 10, so it may hold up to 9 frames before
		// it is seen; with max 600 at most 60 batches run.
		for (int i = 0; !condition.getAsBoolean(); i += 10) {
			if (i >= max) {
				throw new AssertionError("not reached in " + max + " frames");
			}
			frames(10);
		}
		return this;
	}

	/** The game model's state (5 = play). */
	public int state() {
		GameScene model = GameScene.getInstance();
		// -1 while no game model exists yet.
		return model == null ? -1 : model.getState();
	}

	/** Runs the opening: the sequence ends and play begins (its message tap included). */
	public GameDriver playOpening() {
		// State 9 is waited for first, since the opening taps only start once it is reached.
		until(() -> state() == 9, 600);
		// A tap at (160, 120) every 20 frames advances the opening's messages until flag 131 is
		// set, for at most 200 rounds.
		for (int i = 0; i < 200 && !SaveManager.getFlag(131); i++) {
			frames(20);
			tap(160, 120);
		}
		// Then waits for play state 5 with nothing typing or loading, for at most 1200 frames.
		return until(() -> state() == 5 && idle(), 1200);
	}

	/** No text is typing and no scene move is running. */
	public boolean idle() {
		GameScene model = GameScene.getInstance();
		return model != null && model.isTextFinished() && !model.isLoading();
	}

	/** Screen pixels of a design point of the room view. */
	public float screenX(float x) {
		// Design to screen: x times the scale, so with scale 2 design x 150 becomes 300.
		return x * renderer.getScale();
	}

	public float screenY(float y) {
		// y is also shifted by glTop: with scale 2 and glTop 50, design y 180 becomes 410.
		return y * renderer.getScale() + glTop;
	}

	/** A user's tap at design coordinates, dispatched through the window's views as a finger's would be. */
	public GameDriver tap(float x, float y) {
		return swipe(x, y, x, y);
	}

	/** A finger going down at one design point and up at another. */
	public GameDriver swipe(float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		// The up event comes 100 ms after the down, at the end point; when both points are equal
		// this makes a tap.
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, screenX(x0), screenY(y0), 0);
		MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, screenX(x1), screenY(y1), 0);
		// Dispatched to the activity, so the window's whole view tree, overlays included, sees the
		// events.
		game.dispatchTouchEvent(down);
		game.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		return this;
	}

	/** Waits with frames until no text is typing, then taps, then lets frames pass. */
	public GameDriver tapIdle(float x, float y) {
		// Waits up to 600 frames for idle; the three frames after the tap let its effect run.
		until(() -> idle(), 600);
		tap(x, y);
		return frames(3);
	}

	/** The text the game's message frame shows. */
	public String message() {
		// messageView and its text are read by reflection, as the game exposes neither.
		return (String) field(field(game, "messageView"), "text");
	}

	/** The field's value, looked up through the superclasses: the tests read state that the game keeps to itself. */
	public static Object field(Object target, String name) {
		// Walks from the runtime class up to Object, so fields declared in superclasses are found
		// too; the first class that declares the name wins.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				// setAccessible lets private fields be read.
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				// on to the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new AssertionError("no field " + name);
	}

	/** The last intent the game started for a result, or null. */
	public Intent nextStarted() {
		ShadowActivity.IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
		// Null when the game has started nothing for a result since the last read.
		return next == null ? null : next.intent;
	}

	/**
	 * GLES20 as Robolectric plays it, plus a record of the texture binds and draw calls; a test
	 * that looks at what is drawn names it in {@code @Config(shadows = GameDriver.GlRecorder.class)}.
	 */
	@Implements(GLES20.class)
	public static class GlRecorder extends ShadowGLES20 {
		/** "tex <handle>" for each bind of a 2D texture and "draw" for each glDrawArrays. */
		public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

		/** Whether the texture was bound and then drawn with, since the record was cleared. */
		public static boolean drawn(Texture texture) {
			return draws(texture) > 0;
		}

		/** How many draw calls used the texture since the record was cleared. */
		public static int draws(Texture texture) {
			// Walks the log in order, noting whether the latest bind was this texture, and counts
			// each draw made while it was; the log tex 3, draw, tex 5, draw, tex 3, draw gives 2
			// for handle 3.
			String bind = "tex " + texture.getHandle();
			boolean bound = false;
			int n = 0;
			// A copy is iterated so that entries the GL thread adds during the walk cannot break
			// the loop.
			for (String call : new ArrayList<String>(calls)) {
				if (call.equals("draw")) {
					n += bound ? 1 : 0;
				} else {
					// Any other texture's bind clears bound, so only draws after this texture's
					// latest bind are counted.
					bound = call.equals(bind);
				}
			}
			return n;
		}

		@Implementation
		protected static void glBindTexture(int target, int texture) {
			// Only 2D binds are logged; binds to other targets leave the latest logged bind in
			// place.
			if (target == GLES20.GL_TEXTURE_2D) {
				calls.add("tex " + texture);
			}
		}

		@Implementation
		protected static void glDrawArrays(int mode, int first, int count) {
			// Every glDrawArrays is logged, whatever its mode, first or count.
			calls.add("draw");
		}
	}
}
