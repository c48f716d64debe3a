/*
 * Everything here targets OpenGL ES 2.0. toFloatArray gives the tightly packed layout that a
 * 3-float position attribute reads. loadShaderSource's text is meant for compileShader, whose
 * GLES20 calls need a current GL context on the calling thread.
 */
package android.support.v4.gles;

import android.app.Activity;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A vertex position, packed as x, y, z for a vertex buffer. Also holds the shader helpers:
 * reading a source file from the assets and compiling it.
 */
public class GlVertex {

	private float x;
	private float y;
	private float z;

	public GlVertex() {
	}

	public GlVertex(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final float getZ() {
		return z;
	}

	public final void setX(float value) {
		x = value;
	}

	public final void setY(float value) {
		y = value;
	}

	public final void setZ(float value) {
		z = value;
	}

	// Packs each vertex as x, y, z. Subclasses with more attributes override this.
	public float[] toFloatArray(GlVertex[] vertexArray) {
		// Example: 2 vertices give 6 floats, with the second vertex at indexes 3 to 5; a null
		// element throws.
		float buffer[] = new float[vertexArray.length * 3];
		for (int i = 0; i < vertexArray.length; i++) {
			buffer[i * 3 + 0] = vertexArray[i].x;
			buffer[i * 3 + 1] = vertexArray[i].y;
			buffer[i * 3 + 2] = vertexArray[i].z;
		}
		return buffer;
	}

	/**
	 * Reads a text file from the activity's assets. keepLineBreaks puts a line feed after each
	 * line, which GLSL needs for directives and line comments.
	 */
	public static String loadShaderSource(String path, Activity activity,
			boolean keepLineBreaks) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				activity.getAssets().open(path), "UTF-8"));
		StringBuilder source = new StringBuilder();
		try {
			String line;
			// readLine strips the line ending, so without keepLineBreaks all lines run together.
			while ((line = reader.readLine()) != null) {
				source.append(line);
				if (keepLineBreaks) {
					source.append('\n');
				}
			}
		} finally {
			// Closing in finally releases the asset stream even when reading fails.
			reader.close();
		}
		return source.toString();
	}

	/**
	 * Compiles one shader of the given type, GL_VERTEX_SHADER or GL_FRAGMENT_SHADER, and returns
	 * its id.
	 */
	public static int compileShader(int type, String source) {
		// glCreateShader returns 0 when it cannot create a shader.
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}
}
