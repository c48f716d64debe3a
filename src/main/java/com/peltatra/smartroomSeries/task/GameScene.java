/*
 * Runs a room scene as a numbered state machine that advances once per frame. runFrame steps
 * through setup (0), the opening fade (1–2), the interactive loop (4–5), selection (6), waiting
 * for a final touch (7–8), scenario commands (9), idle states (10–11) and exit (12, returned as
 * -1). After the state step, runFrame ticks the scene manager, cursor, typed text, fade and dialog
 * grid; drawFrame paints these layers in a fixed order. Scene moves requested through requestStep
 * are held in StepState and carried out by moveToSelected. Progress is shared through SaveManager
 * indices and flags, the Document singleton and a static instance.
 */
package com.peltatra.smartroomSeries.task;

import com.a.gl.AbstractRenderer;
import com.peltatra.smartroom03.Activities.CGameActivity;
import com.peltatra.smartroom03.EmptyMarker;
import com.peltatra.smartroom03.GameRenderer;
import com.peltatra.smartroom03.GestureState;
import com.peltatra.smartroom03.ItemTable;
import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroom03.TouchInput;
import com.peltatra.smartroom03.TouchPhase;
import com.peltatra.smartroom03.images.StageImageSet;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.PointData;
import com.peltatra.smartroomSeries.scene.PosList;
import com.peltatra.smartroomSeries.scene.Rect2;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.scene.Scene;
import com.peltatra.smartroomSeries.background.SceneManager;

import app.AppContext;
import sound.SoundPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Room scene driven by a step machine: touch handling, text and scene moves.
 */
@SuppressWarnings("unused")
public abstract class GameScene extends StepTask
{
/**
 * Called from state 6 with save index 14.
 */
protected abstract boolean handleSelection(int index);

private static GameScene instance = null;

public abstract boolean isDisabled();

public abstract boolean isSkipped();

public abstract boolean finish();

private OverlayController overlay = null;

private static long lastFrameTime = 0;

private StepState stepState = new StepState(this);

// Requests a scene move; refused while the scene manager is moving
public final boolean requestStep (int stateNext, int target)
{
  if (sceneManager.isMoving()) {
    return false;
  }

  // For step 4 the target is also stored. For any other step the target keeps its previous value,
  // which is -1 after a reset.
  stepState.setCurrent(stateNext);
  if (stepState.getCurrent() == 4) {
    stepState.setTarget(target);
  }
  return true;
}

private FadeOverlay fade = null;

private TypeTextTask typeText = new TypeTextTask();

protected ScenarioTask scenario = null;

private FadeTask fadeTask = null;

private SceneManager sceneManager = null;

// Moves to the scene chosen through the step state, then clears the request
private void moveToSelected(GL10 gl)
{
	Document doc = Document.getInstance();
	int selected = stepState.getCurrent();
	// A current value of -1 means no request. The reset at the end runs in every case, so a
	// request is consumed even when there is no current scene.
	if (selected >= 0) {
		if (grid != null) {
			grid.release(gl);
			grid = null;
		}
		Scene scene = doc.getCurrentScene();
		if (scene != null) {
			int fromIndex = doc.getCurrentSceneIndex();
			doc.getCurrentSceneIndex();

			String s = scene.getString(selected);
			int to;
			// Step 4 moves to the stored target index. Any other step looks up the scene named by
			// the current scene's string at that index.
			if (stepState.getCurrent() == 4) {
				to = stepState.getTarget();
			} else {
				// scene name to index
				to = doc.getSceneIndexByName(s);
			}

			assert to >= 0;
			doc.setCurrentScene(to);
			sceneManager.startMove(to, fromIndex);

			clearTextUnlessEnding(to, doc);

			// Steps 0 and 3 clear save index 14, which state 5 checks before entering state 6.
			switch (stepState.getCurrent()) {
			case 0:
			case 3:
				SaveManager.setIndexValue(14, 0);
				break;
			default:
				break;
			}
			String msg = "move " + String.valueOf(fromIndex);
			msg += " to " + String.valueOf(to);
		}
	}

	stepState.reset();
}

// Clears the text unless the scene is one of the ending scenes
private void clearTextUnlessEnding (int index, Document doc)
{
  boolean tail = false;
  Scene scene = doc.getScene (index);
  String nameTails[] = new String[4];
  nameTails[0] = "SCN_\u8131\u51fa";
  nameTails[1] = "SCN_\u8131\u51fa\u5931\u6557";
  nameTails[2] = "SCN_\u30af\u30ea\u30a2\u30fc";
  // The loop stops at the first null entry, index 3, so the target scene's text is compared with
  // the three names set above.
  for (int i = 0; nameTails[i] != null; ++i) {
    if (nameTails[i].equals(scene.getText())) {
      tail = true;
      break;
    }
  }
  if (!tail) {
    typeText.start(" ");
  }
}

protected abstract boolean isSceneReady();

/**
 * This is called on every state-5 frame that reaches it, so save index 15 grows by one per such
 * frame.
 */
private static void countPlay()
{
  SaveManager.setIndexValue (15,
    SaveManager.getIndexValue (15) + 1);
}

private PointData point = new PointData();
private GestureState gesture = new GestureState();

private TouchCursor cursor = null;
/**
 * Registers this object as the static instance and clears any pending step request.
 */
public GameScene() {
	setState(0);
	instance = this;
	stepState.reset();
	lastFrameTime = System.currentTimeMillis();
}


public final void setText(String id) {
	typeText.start(id);
}

// Shows the text for a touched hit area, or a fallback text; false if nothing was found
private boolean showTouchText(Document doc, boolean touched) {
	boolean ret = false;
	try {
		boolean done = false;
		int idx = -1;
		// Save index 0 chooses the fallback message below and whether a touch may interrupt
		// typing.
		int step = SaveManager.getIndexValue(0);

		if (touched) {
			boolean typing = false;
			// A touch while text is still typing in state 2 jumps charIndex to the end, so the
			// whole text shows. When save index 0 is 0, that touch does nothing else.
			if (!typeText.isFinished()) {
				if (typeText.getState() == 2
						&& !typeText.fullText.equals(typeText.shownText)) {
					// show the rest of the text at once
					typeText.charIndex = typeText.fullText.length();
				}
				typing = true;
			}
			if (typing && step == 0) {
				return ret;
			}
		} else {
			if (!typeText.isFinished()) {
				return ret;
			}
		}

		// Touches with y below 0 or above ItemTable.touchLimit are ignored.
		if (touched) {
			if (point.getY() < 0 || point.getY() > ItemTable.touchLimit) {
				return ret;
			}
		}

		Scene scene = doc.getCurrentScene();

		String text = null;
		PosList vp = null;
		if (touched) {
			vp = scene.findHitList(point);
			if (vp != null) {
				text = vp.handleClick(true);
			}
		}

		if (text != null) {
			typeText.start(text);
			done = true;
		}

		// When a touch hits no area that yields text, message 172 is shown if save index 0 is 0.
		// Otherwise message 173 is shown and sound 2 plays.
		if (!done && touched) {
			int id;
			switch (step) {
			case 0:
				id = 172;
				break;
			default:
				idx = 2;
				id = 173;
				break;
			}

			text = doc.getMessage(id);
			typeText.start(text);
		}

		if (idx >= 0) {
			SoundPlayer.playSound(idx);
		}
		// The result is true only when a hit area supplied the text. Fallback messages, untouched
		// calls and any exception all give false.
		ret = done;
	} catch (Exception tex) {
	}
	return ret;
}

private void releaseDialogGrid() {
	if (dialogGrid != null) {
		dialogGrid.release(null);
		dialogGrid = null;
	}
}

@Override
protected final void onRelease(GL10 gl) {
	// Tears down the subtasks and clears the static instance. A sequence still running is ended
	// first, while the overlay it shows the arrows on exists, so that no scenario outlives the
	// game.
	if (scenario != null) {
		scenario.release(gl);
		scenario = null;
	}
	stepState = null;
	sceneManager.release(gl);
	sceneManager = null;
	cursor.release(gl);
	cursor = null;
	fadeTask.release(gl);
	fadeTask = null;
	if (overlay != null) {
		overlay.release(gl);
		overlay = null;
	}

	if (fade != null) {
		fade.release(gl);
	}
	SoundPlayer.getInstance().stopMusic();
	instance = null;
}


protected abstract boolean prepare();
/**
 * Layers are painted back to front: scene manager, scene foreground (skipped while moving),
 * scenario player, overlay, grid, cursor, fade overlay, then the fade task. This puts the fade
 * above every layer except the fade task.
 */
public final void drawFrame (GL10 gl) {
	boolean moving = false;
	if (sceneManager != null) {
		sceneManager.draw(null);
		moving = sceneManager.isMoving();
	}
	Scene scene = Document.getInstance().getCurrentScene();
	if (!moving) {
		scene.drawForeground(null, null);
	}

	if (scenario != null) {
		scenario.drawPlayer(null);
	}

	if (overlay != null) {
		overlay.draw(null);
	}

	if (grid != null) {
		grid.draw(null);
	}

	if (cursor != null) {
		cursor.draw(null);
	}
	if (fade != null) {
		fade.draw();
	}
	if (fadeTask != null) {
		fadeTask.drawOverlay();
	}
}

protected GridTask grid = null;
protected GridTask dialogGrid = null;

/**
 * Returns 0 on every frame except in state 12, which returns -1.
 */
public final int runFrame(GL10 gl) {
	int ret = 0;
	gesture.reset();

  long now = System.currentTimeMillis();
  lastFrameTime = now;

	Document doc = Document.getInstance();
	doc.animate(null);
	
	GameRenderer room = (GameRenderer) AbstractRenderer
			.getInstance();
	TouchInput input = TouchInput.getInstance();

	// Clearing the point each frame keeps an old touch position from being reused.
	point.setX(0);
	point.setY(0);

	switch (getState()) {
	case 0:
	{
		sceneManager = new StageImageSet();
		
		overlay = new OverlayController(null);
		
		cursor = new TouchCursor();
		fade = new FadeOverlay();
		fadeTask = new FadeTask();
		// Both calls happen while maxAlpha is 255. Mode 5 starts at full white and fades out, and
		// the very long duration gives a step of about 0.065 for this first frame.
		fade.setDuration (65535);
		fade.setFadeMode (5);

		Rect2 rc = new Rect2();
		rc.setX(0);
		rc.setY(0);
		rc.setWidth(room.getDesignWidth());
		rc.setHeight(room.getDesignHeight());

		fade.setViewport(rc);
		Scene scene = doc.getCurrentScene();
		scene.applyGraphics();
		
		setState(1);
		break;
	}

	case 1:
		// 800 ms is 48 frames, so the fade-out from 255 reaches 0 in 48 advance calls of 5.3125
		// each.
		fade.setDuration (800);
		setState (2);
		break;

	case 2:
		// Waits until the opening fade-out has reached alpha 0.
		if (fade.getAlpha() == 0) {
			boolean fgReady;
			if (SaveManager.getInstance().isLoaded()) {
				// Writes each of save indices 0 to 19 back with its own value.
				for (int i = 0; i < 20; ++i) {
					SaveManager.setIndexValue(i, SaveManager.getIndexValue(i));
				}
				fgReady = true;
			} else if (SaveManager.getFlag(131)) {
				fgReady = true;
			} else {
				// With no loaded save and no flag 131, sets save index 19 and goes to state 9 to
				// run the scenario.
				SaveManager.setIndexValue(19, 1);
				setState(9);
				fgReady = false;
			}
			if (fgReady) {
				setState(4);
			}
		}
		break;
  case 3:
    assert false;
    break;
	case 4:
		doc.getCurrentScene().updateArrowButtons();
		setState(5);
		overlay.setMenuVisible(true);
		break;

  case 5:
    {
    boolean isMoving = sceneManager.isMoving();
    TouchInput touch = TouchInput.getInstance();
    doc = Document.getInstance();

    frame: {
    if (!isMoving) {
    	// Only when the scene is still and no step is requested: a ready scene, or a pending index
    	// 14 with no grid, goes to state 6, and a nonzero index 19 goes to state 9.
    	if (stepState.getCurrent() == -1) {
	      if (isSceneReady()
	      	|| (SaveManager.getIndexValue(14) != 0 && grid == null)) {
        	setState(6);
        	break frame;
        }
    	
    	if (SaveManager.getIndexValue(19) != 0) {
      	setState(9);
      	break frame;
      }
	}

	// An active grid whose tick returns nonzero uses up the frame's input handling.
	if (this.grid != null && this.grid.tick(null) != 0) {
		break frame;
	}
	if (SaveManager.getFlag(134)) {
		setState(7);
		break;
	}

if (touch.writeTo(point, gesture)) {
  String msg = "touch " + String.valueOf(point.getX()) + " : " + String.valueOf(point.getY());

  switch (gesture.getTouchType()) {
    case ON_TOUCH_END:
      // showTouchText reads save index 0 before it is cleared here.
      if (SaveManager.getIndexValue (0) != 0) {
        showTouchText (doc, true);
        SaveManager.setIndexValue (0, 0);
      } else {
        showTouchText (doc, true);
      }

      Vector2D touchPoint =
        new Vector2D (point.getX(), point.getY());

      cursor.onTouch(touchPoint);
      break;
    default:
      break;
  }
} else {
  // Without a touch, a pending step request is carried out here. Otherwise the untouched text path
  // runs, and it returns at once while text is typing.
  if (stepState.getCurrent() == -1) {
    showTouchText (doc, false);
  } else {
    moveToSelected(null);
  }
}
}
    // Skipped on frames that leave through the flag 134 break. Counted before the end checks, so
    // the play time is final when the end screen task posted below reads it.
    countPlay ();

    // Index 19 equal to 2 together with flag 2 is set by the dialog choice 1 below, and here it
    // sends the scene back to state 9.
    if (SaveManager.getFlag (2)) {
      if (SaveManager.getIndexValue (19) == 2) {
	      setState(9);
	    }
    }

    // Ending requires flag 133, a still scene and finished text. It posts the UI task, moves to
    // state 10 and starts music.
    if (SaveManager.getFlag (133) &&
        SaveManager.getFlag (133) &&
        !isMoving &&
        typeText.isFinished ()) {
      CGameActivity.getInstance().postUiTask();
      setState(10);
      SoundPlayer.getInstance().playMusic(1, 1);
    }
    }
    break;
  }
case 6:
	handleSelection(SaveManager.getIndexValue(14));
	setState(5);
	break;

  // State 5 enters this state only when flag 134 is set, so this normally moves on to state 8 on
  // the next frame.
  case 7:
    if (SaveManager.getFlag (134)) {
      setState(8);
    }
    break;
  case 8:
    // The touch end that ends a touch in state 8 leads to state 12, whose frame returns -1.
    if (input.writeTo(point, gesture)) {
    if (gesture.getTouchType() == TouchPhase.ON_TOUCH_END) {
    	setState(12);
    }
    }
    break;

  case 9:
    if (stepState.getCurrent() == -1) {

      // prepare is called while scenario is null and must assign it, because runCommand is called
      // on it right after.
      if (!isLoading()) {
        if (scenario == null) {
          prepare();
        }
        
        // A result of 1 ends the scenario: the scene returns to state 5 and the scenario is
        // released.
        if (scenario.runCommand (null) == 1) {
          setState(5);
          scenario.release(null);
          scenario = null;
        }
      }
    } else {
      moveToSelected(null);
    }

    break;
    
  case 10:
  case 11:
    break;

  case 12:
	ret = -1;
	break;
    
  default:
    String msg = "step is " + getState();
    assert false;
    break;
  }

  // These per-frame updates run in every state, after the state step. fade and fadeTask are
  // created in state 0 of the first frame, before they are advanced here.
  if (sceneManager != null) {
    sceneManager.tick(null);
  }

  if (cursor != null) {
    cursor.tick(null);
  }

  typeText.advance ();
  fade.advance ();
  fadeTask.updateFade();

  // Input is cleared only after every consumer in this frame has read it.
  input.reset ();

  if (typeText.typing) {
	  room.showMessage (typeText.shownText, typeText.fullText);
  }

	if (overlay != null) {
		overlay.getNoneId();
	}

  if (dialogGrid != null) {
	  int sel = dialogGrid.tick(null);
      switch (sel) {
      // Choice 1 drops any scenario and sets save index 19 to 2 and flag 2, so a later state-5
      // frame goes to state 9. It then dispatches a marker and closes the dialog. Choice 2 only
      // closes the dialog.
      case 1: {
    	if(scenario != null) {
    		scenario.release(null);
    		scenario = null;
    	}
        SaveManager.setIndexValue (19, 2);
        SaveManager.setFlag (2, true);
        
        EmptyMarker marker = new EmptyMarker();
        int count = SaveManager.getIndexValue (15);
        AppContext.getInstance().dispatch (marker);
        releaseDialogGrid();
        break;
      }
      case 2:
        releaseDialogGrid();
        break;
      default:
        break;
    }
  }

  
  return ret;
}

public final boolean hasPending() {
	return scenario != null;
}

/**
 * Reports whether the scene manager is moving, and false before state 0 has created it.
 */
public final boolean isLoading() {
    return sceneManager != null ? sceneManager.isMoving() : false;
  }

/**
 * Gives false when fade is null, because the NullPointerException is caught when assertions are
 * off.
 */
public final boolean isFading() {
	boolean ret = false;
	try {
		assert fade != null;
		ret = fade.isFading();
	} catch (Exception e) {
	}
	return ret;
  }

public final void setMenuVisible (boolean visible)
  {
    if (overlay != null) {
      overlay.setMenuVisible (visible);
    }
  }

public final boolean isTextFinished()
  {
    return typeText.isFinished();
  }

  public final void setFadeMaxAlpha(boolean inner, float alpha) {
	  try {
		  assert fade != null;
		  fade.setMaxAlpha(alpha);
	  } catch(Exception e) {  }
  }

	public final void setFadeColor(boolean inner, int r, int g, int b) {
		try {
			assert fade != null;
			fade.setColor(r, g, b);
		} catch (Exception e) { }
	}

	/**
	 * The duration is set before the mode. Both read maxAlpha, and setFadeMode then resets alpha
	 * to its starting value.
	 */
	public final void startFade(int state, int duration) {
		fade.setDuration(duration);
		fade.setFadeMode(state);
	}
  
	/**
	 * The next runFrame call will return -1.
	 */
	public final void restart() {
		setState(12);
	}

	public final void resetTouch() {
		TouchInput.getInstance().reset();
	}

	public static GameScene getInstance() {
		return instance;
	}
}
