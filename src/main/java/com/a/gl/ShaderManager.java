/*
 * Single shared cache of linked shader programs, keyed by ShaderId. The constructor registers
 * itself as the instance that getInstance returns. acquireProgram loads and links a program on
 * first use and counts one reference per caller; releaseProgram drops one and deletes the program
 * at zero. pause only sets a flag, resume relinks every cached program, and destroy deletes them
 * all and clears the instance.
 */
package com.a.gl;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


public class ShaderManager {

	private static ShaderManager instance = null;

	private boolean paused = false;
	
	private Map programs = null;
	/**
	 * True when assertions are off for this class, in which case the explicit checks below do
	 * nothing.
	 */
	private static boolean assertionsDisabled = !ShaderManager.class
			.desiredAssertionStatus();

	public ShaderManager() {
		// With assertions on, constructing a second manager while one exists fails.
		if (!assertionsDisabled && instance != null) {
			throw new AssertionError();
		}
		instance = this;
		programs = new HashMap();
	}

	public static ShaderManager getInstance() {
		return instance;
	}

	public final ShaderProgram getProgram(ShaderId shaderId) {
		ShaderProgram program = null;
		try {
			program = (ShaderProgram) programs.get(shaderId);
		} catch (Exception exception) {
			exception.getLocalizedMessage();
			assert (false);
		}
		return program;
	}

	public final ShaderProgram acquireProgram(ShaderId shader_id,
			String vertex_path, String fragment_path, Activity activity,
			Class program_class) {
		ShaderProgram shadder = null;
		try {

			// An id that is already loaded returns the cached program with one more reference,
			// whatever paths or class are passed.
			shadder = (ShaderProgram) programs.get(shader_id);
			if (shadder != null) {
				shadder.addRef();
				return shadder;
			}

			// The class is matched against four known ShaderProgram types; any other class leaves
			// shadder null.
			if (program_class == TextureShaderProgram.class) {
				shadder = new TextureShaderProgram();
			} else if (program_class == AffineAlphaProgram.class) {
				shadder = new AffineAlphaProgram();
			} else if (program_class == ColorProgram.class) {
				shadder = new ColorProgram();
			} else if (program_class == TextureProgram.class) {
				shadder = new TextureProgram();
			}

			assert shadder != null;
			// Only a program that linked is cached; a failed load returns null and stores nothing.
			if (shadder.load(vertex_path, fragment_path, activity)) {
				programs.put(shader_id, shadder);
				shadder.addRef();

			} else {
				return null;
			}

		} catch (Exception e) {
			e.getLocalizedMessage();
			assert (false);
		}
		return shadder;

	}

	public final void releaseProgram(ShaderId shader_id) {
		ShaderProgram shader = (ShaderProgram) programs.get(shader_id);
		if (shader != null) {
			shader.releaseRef();
			// At zero references the GL program is deleted and the id removed, so the next acquire
			// loads it again from its source files.
			if (shader.getRefCount() <= 0) {
				shader.delete();
				programs.remove(shader_id);
			}
		}
	}
	
	public final boolean isPaused() {
		return paused;
	}

	public final void pause() {
		paused = true;
	}

	/**
	 * Deletes every cached program regardless of reference counts; afterwards programs is null, so
	 * this manager cannot serve further calls.
	 */
	public final void destroy() {
		if (!assertionsDisabled && instance != this) {
			throw new AssertionError();
		}
		Iterator i = programs.values().iterator();
		while (i.hasNext()) {
			ShaderProgram program = (ShaderProgram) i.next();
			program.delete();
		}
		instance = null;
		programs.clear();
		programs = null;
	}

	/**
	 * Relinks each cached program from its stored sources, then clears the paused flag; it returns
	 * false only if an exception escapes the loop.
	 */
	public final boolean resume() {
		try {
			Iterator i = programs.values().iterator();
			while (i.hasNext()) {

				ShaderProgram program = (ShaderProgram) i.next();
				program.recompile();
			}

			paused = false;
			return true;
		} catch (Exception e) {
			e.getLocalizedMessage();
		}
		assert (false);
		return false;
	}
}
