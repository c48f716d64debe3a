/*
 * Keys under which ShaderManager caches and reference-counts each loaded shader program.
 */
package com.a.gl;

public enum ShaderId {
	
	
	shBasic,
	shFbo,
	shMatrixAndAlpha,
	shColorNoTexMtrx;
}
