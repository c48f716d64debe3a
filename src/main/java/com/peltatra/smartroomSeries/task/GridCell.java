/*
 * A tappable counter cell. While in state 1 it reads the touch input on each call. On a touch end
 * inside its named position list, it advances its value by one modulo maxValue and reloads its
 * text animation. getDrawCount returns 1 only on the call that saw the change. The prefix must be
 * set before setValue, because refreshText throws without it.
 */
package com.peltatra.smartroomSeries.task;

import com.a.gl.TextureManager;
import com.peltatra.smartroom03.GestureState;
import com.peltatra.smartroom03.TouchInput;
import com.peltatra.smartroom03.TouchPhase;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.PointData;
import com.peltatra.smartroomSeries.scene.PosList;
import com.peltatra.smartroomSeries.scene.Scene;

public class GridCell extends TextureLayer
{
	/**
	 * Stays -1 until setMaxValue is called, and the modulo step needs it to be positive.
	 */
	private int maxValue = -1;
	private int value = -1;
	private String posListName = null;
	private boolean changed = false;
	
	private String prefix = null;
	private String label = null;
	private String imageName = null;
	
	
	public GridCell()
	{
		super();
		
		setState(0);
		value = 0;
	}
	
	public final int getMaxValue()
	{
		return maxValue;
	}
	
	protected void refreshText(boolean blink)
	{
		String text = null;
		// Only states 0 and 1 load new text; in any other state the call does nothing.
		switch (getState()) {
		case 1:
		case 0:
			if (blink) {
				blink = false;
            }
            if (blink) {
            	if (label != null) {
            		text = label + Integer.toString(value);
                }
            } else {
            	// The text is the prefix plus the decimal value, so prefix "n" with value 3 gives
            	// "n3". A null prefix throws RuntimeException.
            	if (prefix != null) {
            		text = prefix + Integer.toString(value);
                } else {
            		throw new RuntimeException();
                }
            }
			if (text != null) {
                loadAnimation(imageName, text, true);
                if(blink) {
                    setState(2);
                };
			}
		default:
			break;
		}
	}

	public final int getValue()
	{
		return value;	
	}

	public final void setMaxValue(int value)
	{
		maxValue = value;	
	}

	public final void setPosListName(String value)
	{
		posListName = value;	
	}
	
	public final String getPrefix()
	{
		return prefix;
	}

	public final void setValue(int value)
	{
        assert(value >= 0);
        assert(value < maxValue);
		this.value = value;
		refreshText(false);
	}

	public final void setPrefix(String value)
	{
		prefix = value;	
	}

    public final String getImageName() {
        return imageName;
    }

	public final void setImageName(String value)
	{
		imageName = value;	
	}

    @Override
	protected final int getDrawCount()
	{
		switch (getState()) {
		// The first call only moves the cell to state 1, so touch is not read until the next call.
		case 0:
			setState(1);
			break;
			// Hit判定, セル数の加算
		case 1:
		{
			TouchInput input = TouchInput.getInstance();
			PointData pt = new PointData();
			GestureState state = new GestureState();
			boolean b = input.writeTo(pt, state);
			if (b) {
				TouchPhase phase = state.getTouchType();
				if (phase == TouchPhase.ON_TOUCH_END) {

					Scene scene = Document.getInstance().getCurrentScene();
					PosList list = scene.findPosListByName(posListName);
					assert(list != null);
					// With maxValue 4, a tap at value 3 wraps the value to 0.
					if (list.containsPoint(pt) && getState() == 1) {
						value++;
						value %= maxValue;
						refreshText(true);
						changed = true;
					}
				}
			}
		}
		break;
		// Waits for the animation player to finish, then accepts taps again and restores the
		// prefix text.
		case 2:
        {
			if (getPlayer().isFinished()) {
                setState(1);
    			refreshText(false);
            }
		}
		break;
		default:
			break;
		}

		// The flag is cleared here, so each change is reported once.
		int count = changed == true ? 1: 0;
		changed = false;
		return count;
	}
	
	public final void loadBackground()
	{
		TextureManager manager = TextureManager.getInstance();
		String texPath = "graphic/textures/bg/" + imageName + ".png";
		// The whole path is lowercased, so an imageName of "Room" maps to
		// graphic/textures/bg/room.png.
		texPath = texPath.toLowerCase();
		setTexture(manager.getTexture(texPath));
	}
}
