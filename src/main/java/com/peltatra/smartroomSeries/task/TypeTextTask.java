/*
 * Reveals a string one character at a time and is driven by one advance call per frame. start
 * loads the text and enters state 2. Each step there shows one more character, may play a typing
 * sound, and pads the shown part so it measures as wide as the whole text where it can. State 1
 * means finished, which isFinished reports. The language from Document selects the sound rate, the
 * pad character and the pause between characters.
 */
package com.peltatra.smartroomSeries.task;

import android.graphics.Paint;

import com.peltatra.smartroomSeries.scene.Document;
import sound.SoundPlayer;

import javax.microedition.khronos.opengles.GL10;

public final class TypeTextTask extends StepTask
{
    String fullText;
    String shownText;
    private int pauseFrames;
    int charIndex;
    boolean typing;
    private Paint paint;
    private float textSize;
    
    public final void start(final String text) {
        if (fullText != null) {
			fullText = null;
		}
        if (shownText != null) {
			shownText = null;
		}
        
        this.fullText = text;
        // charIndex starts at 1, so the first step already shows one character.
        this.charIndex = 1;
        this.pauseFrames = 0;
        this.typing = false;
        setState(2);
    }
    
    public final boolean isFinished() {
        return getState() == 1;
    }
    
    /**
     * Always returns 0; callers read progress through isFinished, shownText and typing.
     */
    public final int advance() {
        switch (getState()) {
            // State 0 is the state right after construction, so calling advance before start only
            // moves the task to finished.
            case 0: {
                setState(1);
                break;
            }
            case 2: {
                typing = false;
                // A step sets pauseFrames, and that many later calls are skipped. For language 0
                // this means a new character appears on every second call.
                if (pauseFrames > 0) {
                    --pauseFrames;
                    break;
                }
                
                int language = Document.getInstance().getLanguage();
                int count = 0;
                int soundTick = 0;
                
                typing = true;
                
                count = fullText.length();
                // A single space counts as empty text, so both it and an empty string finish at
                // once with nothing shown.
                if (fullText.equals(" ")) {
                    count = 0;
                }
                fullText.equals("\n");
                if (count == 0) {
					shownText = "";
					setState(1);
					break;
				}
                switch (language) {
                    case 0: {
                        // The typing sound plays at charIndex 1, 3, 5… for language 0 and at 1, 5,
                        // 9… for language 1. Other languages stay silent.
                        soundTick = charIndex % 2;
                        break;
                    }
                    case 1: {
                        soundTick = charIndex % 4;
                        break;
                    }
                    default: {
                        soundTick = 0;
                        break;
                    }
                }
                if (soundTick == 1) {
        			SoundPlayer sound = SoundPlayer.getInstance();
        			sound.playSoundIndex(0);
        		}
                // The step that shows the last character leaves shownText equal to fullText,
                // because no padding is needed then, and the next call finishes here.
                if (fullText.equals(shownText)) {
					setState(1);
					break;
				}
                String tokens = fullText.substring(0, charIndex);
                String filler = null;
                switch (language) {
                    case 1: {
                        filler = " ";
                        break;
                    }
                    case 0: {
                        // Language 0 pads with the full-width ideographic space.
                        filler = "　";
                        break;
                    }
                    default: {
                        filler = null;
                        break;
                    }
                }

                shownText = tokens;
                
                paint.setTextSize(textSize);
                float lineSize= paint.measureText(fullText);
                float textWidth = paint.measureText(shownText);
                
                // count becomes the number of characters not yet shown, which caps the padding.
                // For "Hello" at charIndex 2, "He" gets at most 3 fillers, fewer if it reaches the
                // full width first.
                count = count - shownText.length();
                
                // Pad the shown text until it is as wide as the full text
                while (true) {
                    if (textWidth >= lineSize) {
                        break;
                    }
                    shownText = shownText + filler;
                    textWidth = paint.measureText(shownText);
                    if (--count <= 0) {
                        break;
                    }
                }
                
                charIndex++;
                
                switch (language) {
                    case 0: {
                        pauseFrames = 1;
                        break;
                    }
                    case 1: {
                        pauseFrames = 0;
                        break;
                    }
                }
                break;
            }
            case 1: {
                typing = false;
                break;
            }
            default: {
                break;
            }
        }
        return 0;
    }
    
    public TypeTextTask() {
        fullText = null;
        shownText = null;
        pauseFrames = 0;
        charIndex = 0;
        typing = false;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        // The message frame's design size; only the ratio of the widths counts.
        textSize = 18.0f;
        setState(0);
    }
    
    @Override
    protected final void onRelease(final GL10 gl) {
        fullText = null;
        shownText = null;
    }
}
