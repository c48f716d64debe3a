/*
 * Untextured shader program driven by a color uniform and an affine matrix; after linking,
 * position is bound to attribute 0 and both uniform locations are cached for getLocation.
 */
package com.a.gl;

import android.opengl.GLES20;

public class ColorProgram extends ShaderProgram {

	/**
	 * Slot 0 holds color, slot 1 holds affineMatrix.
	 */
	private int mLocations[];

	public ColorProgram() {
		mLocations = (new int[2]);
	}

	@Override
	public final int getLocation(int i) {
		// Any index outside 0..1 yields -1.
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
	}

	@Override
	protected final void bindUniforms() {
		mLocations[0] = GLES20.glGetUniformLocation(getProgramId(), "color");
		mLocations[1] = GLES20.glGetUniformLocation(getProgramId(), "affineMatrix");
	}
}
