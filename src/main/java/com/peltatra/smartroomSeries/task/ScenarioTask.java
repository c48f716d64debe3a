/*
 * Runs the script sequence picked by save slot 19 as a state machine that advances one step per
 * runCommand call. It fades in, then runs one script command each time it passes through state 2,
 * and waits in another state while text types out, a delay counts down, a touch is awaited or a
 * scene loads. When the script ends it waits for any movie to finish, fades out, and returns 1
 * once that fade is done. The movie player is ticked inside runCommand and drawn separately
 * through drawPlayer. The constructor sets the static instance, hides the menu and reads slot 19,
 * and onRelease clears the instance and the slot.
 */
package com.peltatra.smartroomSeries.task;

import com.peltatra.smartroom03.GestureState;
import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroom03.TouchInput;
import com.peltatra.smartroom03.TouchPhase;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.PointData;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.scene.Scene;
import com.peltatra.smartroomSeries.scene.SeqCommand;
import com.peltatra.smartroomSeries.scene.SeqCommandData;
import com.peltatra.smartroomSeries.scene.SequenceList;
import com.peltatra.smartroomSeries.scene.ValueSetCondition;
import sound.SoundPlayer;

import javax.microedition.khronos.opengles.GL10;

public abstract class ScenarioTask extends LoadableSprite
{
    /**
     * Holds the most recently constructed task and is cleared in onRelease, so hasInstance reports
     * whether a scenario is active.
     */
    private static ScenarioTask instance;
    /**
     * touchPoint and gesture are output buffers for TouchInput.writeTo, so every isTouchEnd check
     * writes into the same two objects.
     */
    private PointData touchPoint;
    private GestureState gesture;
    private SequenceList script;
    private MovieTask player;
    /**
     * Set from the second parameter of the latest MSG command. It decides whether state 3 goes on
     * to wait for a touch, and whether a touch can cut short a WAIT countdown in state 4.
     */
    private boolean waitForTouch;
    private int waitFrames;

    private boolean isTouchEnd(final TouchInput touch) {
        // True only when writeTo reports that it wrote something and the phase is a touch end, so
        // a press or a held finger does not count. The && keeps the phase from being read when
        // nothing was written.
        return touch.writeTo(touchPoint, gesture) && gesture.getTouchType() == TouchPhase.ON_TOUCH_END;
    }
    
    public static boolean hasInstance() {
        return instance != null;
    }
    
    protected abstract boolean isReady();
    
    public ScenarioTask() {
        touchPoint = new PointData();
        gesture = new GestureState();
        script = null;
        player = null;
        waitForTouch = false;
        waitFrames = 0;
        ScenarioTask.instance = this;
        // State 0 makes the first runCommand call reset the script and start the fade in.
        setState(0);
        // Save slot 19 is one-based: a stored 1 selects sequence 0. onRelease resets the slot to 0.
        final int scriptIndex = SaveManager.getIndexValue(19) - 1;
        script = Document.getInstance().getSequence(scriptIndex);
		assert(script != null);
		
		player = null;
        
        final OverlayController overlay = OverlayController.getInstance();
        assert (overlay != null);
        // The menu stays hidden while the script runs. onRelease shows it again when isReady is false.
        overlay.setMenuVisible(false);
        overlay.setButtonVisible(-1, true);
    }
    
    @Override
    public final void onRelease(final GL10 gl) {
        if (!isReady()) {
            final OverlayController overlay = OverlayController.getInstance();
            assert (overlay != null);
            overlay.setMenuVisible(true);
        }
        // Clears the slot that the constructor read the sequence index from.
        SaveManager.setIndexValue(19, 0);
        if (player != null) {
			player.release(gl);
			player = null;
		}
        player = null;
        // instance is cleared before updateArrowButtons runs, so hasInstance already returns false
        // while the scene refreshes its arrows.
        ScenarioTask.instance = null;
        
        Document.getInstance().getCurrentScene().updateArrowButtons();
    }
    
    public final void drawPlayer(final GL10 gl) {
        if (player != null) {
			player.draw(gl);
		}
    }
    
    /**
     * Returns 1 only once the closing fade has finished in state 8, and 0 on every other call.
     * States: 0 start, 1 wait for fade in, 2 run a command, 3 wait for text, 4 timed wait, 5 wait
     * for touch, 6 wait for scene load, 7 wait for movie end, 8 wait for fade out.
     */
    public final int runCommand(final GL10 gl) {
        int result = 0;
        // Read once before the switch, so the catch block sees the state this call began in even
        // if a command changed it.
        final int state = getState();
        try {
            // Stays -1 unless a command forces the next state; only END_SEQUENCE sets it, to 7.
            int stepNext = -1;
            final Document doc = Document.getInstance();
			final GameScene scene = GameScene.getInstance();
			final FadeTask fade = FadeTask.getInstance();
            switch (getState()) {
                case 0: {
                    setState(1);
                    script.reset();
                    fade.startFadeIn();
                    break;
                }
                case 1: {
                    if (!fade.isFading()) {
                        setState(2);
                        setState(2);
                    }
                    break;
                }
                case 2: {
                    // Run the current script command, then move to the next one
                    final SeqCommand ctype = script.current();
                    int val = 0;
                    // A one-element array used as an out parameter: parseBoolean writes the value
                    // into it and returns whether parsing worked.
                    final boolean[] boolValue = new boolean[1];
                    switch (ctype) {
                        case doSET_FLAG: {
                            val = doc.getFlagId(script.getParam(0));
                            boolean ret = SeqCommandData.parseBoolean(script.getParam(1), boolValue);
                            assert (ret);
                            SaveManager.setFlag(val, boolValue[0]);
                            break;
                        }
                        case doEND_SEQUENCE: {
                            stepNext = 7;
                            break;
                        }
                        case doMSG: {
                            // The message name is mapped to an id and then to its text, which the
                            // scene starts showing; state 3 then waits for it.
                            scene.setText(doc.getMessage(doc.getMessageId(script.getParam(0))));
                            setState(3);
                            boolean ret = SeqCommandData.parseBoolean(script.getParam(1), boolValue);
                            assert (ret);
                            waitForTouch = boolValue[0];
                            break;
                        }
                        case doWAIT: {
                            String param = script.getParam(0);
                            assert (ValueSetCondition.isNumber(param));
                            // The parameter is converted by FadeOverlay.msToFrames into the number
                            // of frames state 4 counts down.
                            waitFrames = (int) FadeOverlay.msToFrames(Integer.parseInt(param));
                            setState(4);
                            break;
                        }
                        case doBGM: {
        					String param = script.getParam(0);
        					int loop = 1;

        					// StopBgm breaks out of the case before the number is parsed, so the
        					// script still advances past this command.
        					if (param.equals("StopBgm")) {
                                SoundPlayer.getInstance().stopMusic();
                                break;
        					}
                            
        					val = Integer.parseInt(param);
                            assert (val >= 0);

                            // A true second parameter passes loop -1 to playMusic; otherwise the
                            // loop argument stays 1.
                            SeqCommandData.parseBoolean(script.getParam(1), boolValue);
							if (boolValue[0])
								loop = -1;

                            SoundPlayer.getInstance().playMusic(val, loop);
                            break;
        				}
                        case doPLAY_SE: {
        					// registerSound turns the sound name into the index that
        					// playSoundIndex takes.
        					val = doc.registerSound(script.getParam(0));
                            assert (val >= 0);
        					
        					SoundPlayer sound = SoundPlayer.getInstance();
        					sound.playSoundIndex(val);

                    		break;
                        }
                        case doMOVIE: {
        					// A MOVIE command is ignored while a movie is still playing. player is
        					// only cleared after tick returns 1.
        					if (player == null) {
        						final String param = script.getParam(0);
                                assert (ValueSetCondition.isNumber(param));
                                val = Integer.parseInt(param);
                                player = new MovieTask(val);
							}
                            break;
                        }
                        case doMOVE_SCENE: {
                            Scene currentScene = doc.getCurrentScene();
                            String param = script.getParam(0);
                            
                            // The step target defaults to 4. If the name is among the current
                            // scene's strings, its index there is used instead. val is the
                            // destination scene's index.
                            int target = 4;
                            int found = currentScene.indexOfString(param);
        					if (found >= 0) {
								target = found;
							}
        					
        					val = doc.getSceneIndexByName(param);
                            assert (val > 0);
                            scene.requestStep(target, val);
                            // State 6 holds the script until the scene reports that it is no
                            // longer loading.
                            setState(6);
                            break;
                        }
                        case doFADE: {
                            String fadeName = script.getParam(0);
                            
                            // Maps the fade name to the code that startFade takes: FadeIn 4,
                            // FadeOut 1, WhiteIn 5, WhiteOut 2. Any other name gives -1, which the
                            // assertion rejects.
                            if (fadeName.equals("FadeIn")) {
                                val = 4;
                            }
                            else if (fadeName.equals("FadeOut")) {
                                val = 1;
                            }
                            else if (fadeName.equals("WhiteIn")) {
                                val = 5;
                            }
                            else if (fadeName.equals("WhiteOut")) {
                                val = 2;
                            }
                            else {
                                val = -1;
                            }
                            assert (val >= 0);
                            // The second parameter is passed to startFade as frames. A non-numeric
                            // value throws and lands in the catch block below.
                            int frames = Integer.parseInt(script.getParam(1));
                            scene.setFadeMaxAlpha(true, 255.0f);
                            scene.startFade(val, frames);
                            break;
                        }
                        default: {
                            assert (false);
                            break;
                        }
                    }
                    
                    // next returns false when no command follows this one. In that case the state
                    // becomes 7 for END_SEQUENCE and 8 otherwise, replacing any wait state set
                    // above. While commands remain, a wait state set above stands. A command that
                    // set no state leaves state 2, so the next command runs on the next call.
                    boolean ret = script.next();
                    if (ret) {
						if (stepNext >= 0) {
							setState(stepNext);
						}
					}
                    else {
                        if (stepNext >= 0) {
							setState(stepNext);
						}
                        else {
							setState(8);
						}
					}
                    break;
                }
                case 6: {
                    boolean ret = scene.isLoading();
                    if (!ret) {
						setState(2);
					}
                    break;
                }
                case 3: {
                    // Stays in state 3 until scene.isTextFinished reports true.
                    if (scene.isTextFinished()) {
                        if (waitForTouch) {
							setState(5);
						}
                        else {
							setState(2);
						}
                    }
                    break;
                }
                case 4: {
                    // Decrements before testing, so with waitFrames 3 the counts are 2, 1, 0 and
                    // the third call returns to state 2. A touch end can end the wait early only
                    // while waitForTouch is still true from the last MSG.
                    --waitFrames;
                    boolean doNext = (waitFrames <= 0);
                    if (waitFrames > 0) {
                        if (waitForTouch) {
                            if (isTouchEnd(TouchInput.getInstance())) {
								doNext = true;
							}
                        }
                    }
                    if (doNext) {
						setState(2);
					}
                    break;
                }
                case 5: {
                    if (isTouchEnd(TouchInput.getInstance())) {
						setState(2);
					}
                    break;
                }
                case 7: {
                    // Waits until the movie handling below has dropped player, then starts the
                    // fade out that state 8 waits on.
                    boolean ret = (player == null);
                    if (ret) {
                        setState(8);
                        fade.startFadeOut();
                    }
                    break;
                }
                case 8: {
                    final boolean ret = fade.isFading();
                    if (!ret) {
                        result = 1;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            // The movie advances every frame, whatever the state. When tick returns 1, it
            // is finalised through release and dropped.
            if (player != null) {
                if (player.tick(gl) == 1) {
					player.release(gl);
					player = null;
				}
            }
        }
        catch (Exception e) {
            // A command that throws is passed over as if it had run, so the script goes on.
            if (state == 2 && !script.next()) {
                setState(8);
            }
        }
        return result;
    }
    
    static {
        ScenarioTask.instance = null;
    }
}
