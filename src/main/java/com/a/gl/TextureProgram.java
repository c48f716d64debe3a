/*
 * Shader program for plain textured drawing. After linking, position is bound to attribute 0 and
 * texcoord to 1, and the uSampler location is cached in slot 0 for getLocation; FboRenderer loads
 * this class for shFbo.
 */
package com.a.gl;

import android.opengl.GLES20;

public class TextureProgram extends ShaderProgram {

	private int mLocations[]={-1};

	public TextureProgram() {
		reset();
	}

	@Override
	public final int getLocation(int index) {
		// Any index other than 0 returns -1.
		return index < 0 || index >= mLocations.length ? -1 : mLocations[index];
	}

	@Override
	public final void reset() {
		super.reset();
		for (int i = 0; i < mLocations.length; i++) {
			mLocations[i] = -1;
		}
	}

	@Override
	protected final void bindAttributes() {
		GLES20.glBindAttribLocation(getProgramId(), 0, "position");
		GLES20.glBindAttribLocation(getProgramId(), 1, "texcoord");
	}

	@Override
	protected final void bindUniforms() {
		mLocations[0] = GLES20
				.glGetUniformLocation(getProgramId(), "uSampler");
	}

}
