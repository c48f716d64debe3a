/*
 * Shader program for an affine matrix, an alpha value and a texture sampler. After ShaderProgram's
 * load links it, bindAttributes fixes position at attribute 0 and texcoord at 1. bindUniforms then
 * caches three uniform locations, which callers read by slot index through getLocation.
 */
package com.a.gl;

import android.opengl.GLES20;

public class AffineAlphaProgram extends ShaderProgram {

	/**
	 * Slots: 0 is uAlpha, 1 is affineMatrix, 2 is uSampler; -1 means not resolved.
	 */
	private int mLocations[];

	public AffineAlphaProgram() {
		mLocations = (new int[3]);
		reset();
	}

	@Override
	public final int getLocation(int i) {
		// Slots out of range, such as -1 or 3, answer -1, the same value as an unresolved uniform.
		return i < 0 || i >= mLocations.length ? -1 : mLocations[i];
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
		mLocations[1] = GLES20.glGetUniformLocation(getProgramId(),
				"affineMatrix");
		mLocations[0] = GLES20.glGetUniformLocation(getProgramId(), "uAlpha");
		mLocations[2] = GLES20.glGetUniformLocation(getProgramId(), "uSampler");
	}

}
