package com.peltatra.smartroomSeries.task;

import com.a.gl.TextureManager;
import com.peltatra.smartroom03.ItemTable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Cursor image shown briefly at the touched point.
 */
public final class TouchCursor extends TextureLayer
{
  // Frames left before the next state change
  private int countdown = 0;

  public TouchCursor() {
    visible = false;
    setState(0);
  }

  // Shows the cursor at the touched point unless it lies outside the touch area
  final void onTouch(Vector2D touchPoint) {
    if (touchPoint.y < 0 || touchPoint.y > ItemTable.touchLimit) {
      return;
    }

    setPosition(touchPoint);
    // 500 ms at 60 fps: 500 / 16.67 truncates to 30 frames of full visibility before the fade
    // starts.
    countdown = (int) FadeOverlay.msToFrames(500);
    visible = true;
    setAlpha(255);
    setState(2);
  }

@Override
protected final void onRelease(GL10 gl) {
	super.onRelease(gl);
}

@Override
public final void draw(GL10 gl) {
	if (visible) {
		super.draw(gl);
	}
}

// States: 0 load, 1 hidden, 2 shown, 3 fading out
@Override
protected final int getDrawCount()
{
  float one = 1.0f;
  int state = getState();
  switch (state) {
  case 0:
    setTexture (TextureManager.getInstance().getTexture("graphic/textures/parts/parts.png"));
    loadAnimation ("Parts", "Cursor", false);
    setState(1);
    break;
  case 1:
  	visible = false;
  	setAlpha(255);
    break;
  case 2:
    --countdown;
    if (countdown <= 0) {
      setState(3);
      countdown = 25;
    }
    break;
  case 3:
  {
    // Quarter sine over 25 frames: factor 1 at countdown 25, about 0.002 at countdown 1, and the
    // state ends before it reaches 0.
    float alpha =
      1.0f - (float) Math.sin((float) ((25 - countdown) / 25.0f * (Math.PI / 2)));
    alpha = alpha > 1 ? one : alpha;
    // Square root keeps mid values brighter, e.g. 0.25 becomes 0.5, alpha 127.
    setAlpha ((int)((float) Math.sqrt (alpha) * 255.0));
    --countdown;

    if (countdown <= 0) {
      visible = false;
      setState(1);
    }
  }
     break;
  default:
    break;
  }
  return 0;
}
}
