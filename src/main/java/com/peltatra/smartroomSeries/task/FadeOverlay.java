/*
 * Draws a full-screen quad in one flat color whose alpha moves between 0 and maxAlpha by a fixed
 * step on each advance call. setDuration turns a duration in milliseconds into frames at 60 fps
 * and derives the step from maxAlpha. setFadeMode picks the starting alpha and, for some modes,
 * the RGB values, and draw skips the quad while idle or fully transparent. The colors array is
 * shared by setColor, applyColor and draw. Call setMaxAlpha before setDuration and setFadeMode,
 * because both read maxAlpha.
 */
package com.peltatra.smartroomSeries.task;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.support.v4.gles.GlVertex;

import app.AppContext;
import com.a.gl.AbstractRenderer;
import com.a.gl.ColorProgram;
import com.a.gl.ShaderId;
import com.a.gl.ShaderManager;
import com.a.gl.VertexBuffer;
import com.a.gl.VertexBufferManager;
import com.peltatra.smartroomSeries.scene.Rect2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Full screen color quad that fades in or out.
 */
public class FadeOverlay extends LoadableSprite
{
// 0: idle, 1-3: fading in, 4-6: fading out
private int   fadeMode = 0;
private float step = 4;
private float alpha = 0;
private float maxAlpha = 255;

private VertexBuffer vb = null;
private ColorProgram sh = null;
private float colors[] = new float[4];
private float[] matrix = new float[16];

{
	new Rect2();
	float[][] m={new float[8], new float[16]};
	for (int i = 0; i < m.length; ++i){
		for (int j = 0; j < m[i].length; ++j){
			m[i][j] = 0;
		}
	}
}

/**
 * Builds the quad from the renderer viewport in normalized coordinates, then acquires its vertex
 * buffer and color shader; the color starts as opaque white.
 */
public FadeOverlay() {
	AbstractRenderer renderer = AbstractRenderer.getInstance();
	float[] bounds = toNormalized(renderer.getViewport(), renderer.getViewWidth(), renderer.getViewHeight());
	// The corner order (x0,y0), (x1,y0), (x0,y1), (x1,y1) forms two triangles when drawn as a
	// triangle strip.
	GlVertex[] corners = {new GlVertex(bounds[0], bounds[2], 0.0f),
		new GlVertex(bounds[1], bounds[2], 0.0f), new GlVertex(bounds[0], bounds[3], 0.0f),
		new GlVertex(bounds[1], bounds[3], 0.0f)};
	vb = VertexBufferManager.getInstance().acquire(corners, VertexBuffer.class);
	sh = (ColorProgram) ShaderManager.getInstance()
		.acquireProgram(ShaderId.shColorNoTexMtrx, "src/shaders/ShaderColorMtrxNoTex.vertsh",
		"src/shaders/ShaderColorMtrxNoTex.fragsh", AppContext.getInstance(), ColorProgram.class);
	for (int i = 0; i < colors.length; ++i) {
		colors[i] = 1.0f;
	}
}

/**
 * Maps the rectangle to normalized device coordinates (-1 to 1).
 */
public static float[] toNormalized(Rect2 vp, float baseWidth, float baseHeight)
{
  // For example, x 0 and right 480 on a 480-wide view give 0 and 1, which become -1 and 1. The y
  // values are not flipped, so y 0 maps to -1.
  float[] normalized = new float[]{vp.getX() / baseWidth,
    vp.getRight() / baseWidth, vp.getY() / baseHeight,
    vp.getBottom() / baseHeight};

  for (int i = 0; i < normalized.length; ++i) {
    normalized[i] -= 0.5f;
    normalized[i] *= 2f;
  }
  return normalized;
}

// Divides by the length of one frame at 60 fps in milliseconds
static public float msToFrames(int ms) {
	  // For example, 800 ms gives 48 frames and 500 ms gives 30.
	  return ms / 16.666666f;
}

public final float getAlpha() {
  return alpha;
}

final void setMaxAlpha(float maxAlpha) {
	this.maxAlpha = maxAlpha;
}


/**
 * Modes 1 and 4 set the RGB to black, and modes 2 and 5 set it to white. Modes 3 and 6 keep
 * whatever setColor stored. The alpha slot is left for draw to fill.
 */
private void applyColor(){
	switch (fadeMode) {
	  case 1:
	  case 4:
	    for (int i = 0; i < 3; ++i) {
	      colors[i] = 0;
	    }
	    break;
	  case 2:
	  case 5:
	    for (int i = 0; i < 3; ++i) {
	      colors[i] = 1;
	    }
	    break;
	  default:
	    break;
	  }
}
public final void setFadeMode(int state) {
  switch (state) {
  case 1:
  case 2:
  case 3:
    // fade in
    alpha = 0f;
    break;
  case 4:
  case 5:
  case 6:
    // fade out
    alpha = maxAlpha;
    break;
  default:
    assert false;
    break;
  }
  // fadeMode is stored before applyColor runs, because applyColor reads it.
  fadeMode = state;
  applyColor();
}


/**
 * Scales each channel from 0–255 to 0–1. A later setFadeMode with mode 1, 2, 4 or 5 overwrites
 * these values.
 */
public final void setColor(int red, int green, int blue) {
  colors[0] = red / 255.0f;
  colors[1] = green / 255.0f;
  colors[2] = blue / 255.0f;
}

public final void setViewport(Rect2 vp)
{
}

@Override
public final void release(GL10 gl)
{
	if (vb != null) {
		VertexBufferManager.getInstance().release(vb.getAttributes());
		vb = null;
	}
}

public final void draw() {
	if (fadeMode == 0 || alpha == 0f) {
		return;
	}
	GLES20.glDisable(GLES20.GL_TEXTURE_2D);
	GLES20.glUseProgram(sh.getProgramId());
	GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vb.getHandle());
	GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 12, 0);
	GLES20.glEnableVertexAttribArray(0);

	// send color data
	int colors_id = sh.getLocation(0);
	// Converts alpha from the 0–255 range to the 0–1 range the shader uniform uses.
	colors[3] = alpha / 255.0f;
	GLES20.glUniform4fv(colors_id, 1, colors, 0);

	// set view matrix (always identity matrix)
	int mvp_id = sh.getLocation(1);
	// With an identity matrix, the quad stays at the normalized coordinates computed in the
	// constructor.
	Matrix.setIdentityM(matrix, 0);
	GLES20.glUniformMatrix4fv(mvp_id, 1, false, matrix, 0);

	GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
}

  public final void setDuration(int ms)
  {
    float dur = FadeOverlay.msToFrames (ms);
    // With maxAlpha 255, a duration of 800 ms gives 48 frames and a step of 5.3125. A duration of
    // 0 ms divides by a zero float, making the step infinite, so one advance call jumps straight
    // to the bound.
    step = maxAlpha / dur;
  }

  // True while a fade is still in progress
  public final boolean isFading()
  {
    switch (fadeMode) {
    case 0:
      return false;
    case 1:
    case 2:
    case 3:
      // A finished fade-in keeps its mode, so it stops counting as fading once alpha reaches
      // maxAlpha.
      if (alpha >= maxAlpha) {
      	return false;
      }
      break;
    case 4:
    case 5:
    case 6:
      if (alpha <= 0) {
      	return false;
      }
      break;
    default:
      break;
    }

    return true;
  }

final public int advance() {
	switch (fadeMode){
	case 1:
	case 2:
	case 3:
	    // A fade-in clamps at maxAlpha and keeps its mode, so the overlay stays drawn at full
	    // strength.
	    alpha = alpha + step;
	    if (alpha > maxAlpha) {
	      alpha = maxAlpha;
	    }
		break;
	
	case 4:
	case 5:
	case 6:
	    alpha = alpha - step;
	    // A fade-out clamps at 0 and returns to mode 0, which is how a waiting caller sees alpha
	    // reach 0.
	    if (alpha < 0) {
	      alpha = 0;
	      fadeMode = 0;
	    }
	    break;
	default:
	    break;
	}
	return 0;
}
}
