/*
 * Base for reference-counted GL shader programs. load reads the vertex and fragment sources,
 * compiles and links them, then runs the subclass hooks bindAttributes and bindUniforms. The hooks
 * can use getProgramId because linking has already set it. The sources stay stored so recompile
 * can relink later, and delete frees the program and both shaders.
 */
package com.a.gl;

import android.app.Activity;
import android.opengl.GLES20;
import android.support.v4.gles.GlVertex;

import jp.engine.core.base.RefCountedObject;

public abstract class ShaderProgram extends RefCountedObject {

	/**
	 * GL program name; -1 until a link succeeds.
	 */
	private int programId = -1;
	private String vertexSource = null;
	private String fragmentSource = null;
	private int vertexShader = -1;
	private int fragmentShader = -1;

	public abstract int getLocation(int i);

	public void reset() {
	}

	/**
	 * Returns the link result, and a failure to read a source is caught and also gives false. The
	 * two hooks run even when linking has failed.
	 */
	public final boolean load(String vertexName, String fragmentName,
			Activity activity) {
		boolean linked = false;
		try {

			vertexSource = GlVertex.loadShaderSource(vertexName, activity, true);
			fragmentSource = GlVertex.loadShaderSource(fragmentName, activity, true);
			linked = linkProgram();
			bindAttributes();
			bindUniforms();

		} catch (Exception e) {
			e.getLocalizedMessage();
			assert (false);
		}
		return linked;

	}

	protected abstract void bindAttributes();

	protected abstract void bindUniforms();

	public final int getProgramId() {
		return programId;
	}

	/**
	 * Only the link step runs again; bindAttributes and bindUniforms are not called, so cached
	 * uniform locations stay as load left them.
	 */
	public final boolean recompile() {

		return linkProgram();
	}

	/**
	 * Compiles both stored sources, links them into a new program and makes it current. On success
	 * the new ids replace the fields; if linking fails, the program and both shaders are deleted
	 * and false is returned.
	 */
	private boolean linkProgram() {
		try {
			assert fragmentSource != null;
			assert vertexSource != null;
			int vertexShader[] = { -1 };
			int fragmentShader[] = { -1 };
			String vertexSourceStr = vertexSource;
			String fragmentSourceStr = fragmentSource;
	
			vertexShader[0] = GlVertex.compileShader(GLES20.GL_VERTEX_SHADER, vertexSourceStr);
			fragmentShader[0] = GlVertex.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSourceStr);
	
			int progId = GLES20.glCreateProgram();
	
			if (progId == 0) {
				throw new RuntimeException("failed to create program");
			}
	
			GLES20.glAttachShader(progId, vertexShader[0]);
			GLES20.glAttachShader(progId, fragmentShader[0]);
			GLES20.glLinkProgram(progId);
			int linkStatus[] = new int[1];
			GLES20.glGetProgramiv(progId, GLES20.GL_LINK_STATUS,
					linkStatus, 0);
			if (linkStatus[0] != GLES20.GL_TRUE) {
				String err = GLES20.glGetProgramInfoLog(progId);
				GLES20.glDeleteProgram(progId);
				GLES20.glDeleteShader(vertexShader[0]);
				GLES20.glDeleteShader(fragmentShader[0]);
				throw new RuntimeException("failed to link program: " + err);
			}
			
	
			// The program is left current, so uniforms set right after load or recompile go to it.
			GLES20.glUseProgram(progId);
			programId = progId;
			this.vertexShader = vertexShader[0];
			this.fragmentShader = fragmentShader[0];
	
	
			return true;

		} catch (Exception e) {
			e.getLocalizedMessage();
			assert (false);
		}
		return false;
	}

	public final void delete() {
		// A program that never linked still has id -1 and is skipped. Clearing the sources means
		// recompile can no longer rebuild this program.
		if (programId >= 0) {
			GLES20.glDeleteProgram(programId);
			GLES20.glDeleteShader(vertexShader);
			GLES20.glDeleteShader(fragmentShader);
			vertexSource = null;
			fragmentSource = null;
		}
	}
}
