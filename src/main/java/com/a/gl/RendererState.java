/*
 * Steps of the renderer's lifecycle; GameRenderer moves to TO_FINISH to stop drawing.
 */
package com.a.gl;

/**
 * Per-frame states of AbstractRenderer, in the order they are passed through.
 */
public enum RendererState {
	INIT,
	MAIN,
	TO_FINISH,
	FINISH;
}
