/*
 * Draws a translucent black band, 25 units high, across the top and the bottom of the viewport,
 * and ramps its alpha between 0 and 0.8 over msToFrames(300) frames. The latest instance is
 * reachable through getInstance. Callers start a ramp with startFadeIn or startFadeOut, advance it
 * once per frame with updateFade, query it with isFading and paint it with drawOverlay. The states
 * are 0 new, 1 clear, 2 fading in, 3 held at 0.8 and 4 fading out.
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
import com.peltatra.smartroomSeries.DisplayConfig;
import com.peltatra.smartroomSeries.scene.Rect2;

import javax.microedition.khronos.opengles.GL10;

public final class FadeTask extends LoadableSprite
{
	/**
	 * Holds the most recently built fader; onRelease clears it, after which getInstance returns null.
	 */
	private static FadeTask instance = null;
	
	/**
	 * Frames still left in the current ramp. updateFade adds fadeStep only while this stays above
	 * zero.
	 */
	private int frames = 0;
	private float alpha = 0;
	private float fadeStep = 0;

	private VertexBuffer vertexBuffer = null;
    private ColorProgram shader = null;
    private float color[] = new float[4];
    private float matrix[] = new float[16];
	
	public FadeTask()
	{
		super();
		setState(0);
		instance = this;
		alpha = 0;
		frames = 0;
        fadeStep = 0;

        AbstractRenderer renderer = AbstractRenderer.getInstance();
        Rect2 rect = renderer.getViewport();
        rect.setHeight(25.0F);
        // The vertex list below reads x bounds from slots 0 and 1 and y bounds from slots 2 and 3
        // of the returned array.
        float topStrip[] = FadeOverlay.toNormalized(rect, DisplayConfig.textureWidth, DisplayConfig.textureHeight);

        // The same rect is moved down so that its bottom edge meets the view height, which gives
        // the lower strip.
        rect.setY(renderer.getViewHeight() - rect.getHeight());
        float bottomStrip[] = FadeOverlay.toNormalized(rect, DisplayConfig.textureWidth, DisplayConfig.textureHeight);

        // Each strip is two triangles, twelve vertices in all, matching the count that drawOverlay
        // passes to glDrawArrays.
        GlVertex verts[] = {
                new GlVertex(topStrip[0], topStrip[2], 0),
                new GlVertex(topStrip[1], topStrip[2], 0),
                new GlVertex(topStrip[0], topStrip[3], 0),
                new GlVertex(topStrip[1], topStrip[3], 0),
                new GlVertex(topStrip[0], topStrip[3], 0),
                new GlVertex(topStrip[1], topStrip[2], 0),

                new GlVertex(bottomStrip[0], bottomStrip[2], 0),
                new GlVertex(bottomStrip[1], bottomStrip[2], 0),
                new GlVertex(bottomStrip[0], bottomStrip[3], 0),
                new GlVertex(bottomStrip[1], bottomStrip[3], 0),
                new GlVertex(bottomStrip[0], bottomStrip[3], 0),
                new GlVertex(bottomStrip[1], bottomStrip[2], 0),
        };

        VertexBufferManager batchManager = VertexBufferManager.getInstance();
        vertexBuffer = batchManager.acquire(verts, VertexBuffer.class);

        ShaderManager shaderManager = ShaderManager.getInstance();
        shader = (ColorProgram) shaderManager.acquireProgram(
            ShaderId.shColorNoTexMtrx, "src/shaders/ShaderColorMtrxNoTex.vertsh",
            "src/shaders/ShaderColorMtrxNoTex.fragsh",
            AppContext.getInstance(), ColorProgram.class);
        int idx = 0;
        while (idx < color.length) {
            color[idx++] = 0.0f;
        }
	}

	public static FadeTask getInstance()
	{
        return instance;
	}

    @Override
	protected final void onRelease(GL10 gl)
	{
        VertexBufferManager.getInstance().release(vertexBuffer.getAttributes());
        instance = null;
	}

	public final boolean startFadeIn()
	{
		frames = (int) FadeOverlay.msToFrames(300);

		// From the clear state the ramp restarts at 0. Otherwise it continues from the current
		// alpha: with 20 frames, a fade-in begun at 0.4 steps by 0.02, and one begun while held at
		// 0.8 steps by 0.
		if (getState() == 1) {
            fadeStep = 0.8F / frames;
			alpha = 0;
		} else {
            fadeStep = (0.8F - alpha) / frames;
		}
		setState(2);
		return true;
	}

	public final boolean startFadeOut()
	{
		boolean result = false;
		int state = getState();
		// Only a fully faded-in overlay can fade out. In any other state nothing changes and the
		// call returns false.
		if (state ==  3) {
			result = true;
			setState(4);
			frames = (int) FadeOverlay.msToFrames(300);
            fadeStep = 0 - 0.8F / frames;
			alpha = 0.8F;
		} 
		return result;
	}

	public final boolean isFading()
	{
		boolean result = false;
		switch (getState()) {
		case 2: // fade in
		case 4: // fade out
			result = true;
			break;
		default:
			break;
		}
		return result;
	}

	public final void drawOverlay()
	{
		// Nothing is drawn while alpha is 0, which holds in states 0 and 1.
		if (alpha > 0) {
			GLES20.glDisable(GLES20.GL_TEXTURE_2D);
			GLES20.glUseProgram(shader.getProgramId());
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,
                vertexBuffer.getHandle());
			GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false,
                    12, 0);
        	GLES20.glEnableVertexAttribArray(0);
        	int handle = shader.getLocation(0);
			color[3] = alpha;
        	GLES20.glUniform4fv(handle, 1, color, 0);
            handle = shader.getLocation(1);
            // The identity matrix is used because the strip vertices are already in normalized
            // coordinates.
            Matrix.setIdentityM(matrix, 0);
            GLES20.glUniformMatrix4fv(handle, 1, false, matrix, 0);
        	GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 12);
		}
	}

	public final int updateFade()
	{		
		int result = 0;
		int state = getState();
		switch (state) {
		case 0:
			setState(1);
			break;
		case 2:
			frames--;
			if (frames <= 0) {
				// On the last frame alpha is set exactly to 0.8, so rounding in the summed steps
				// cannot leave it short.
				alpha = 0.8F;
				setState(3);
			}
			break;
		case 4:
			frames--;
			if (frames <= 0) {
				alpha = 0;
				setState(1);
			}
			break;
		}
		
		// 変化量をプラス
		
		if (frames > 0) {
			alpha += fadeStep;
		}
		return result;
	}
}
