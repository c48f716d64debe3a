/*
 * Vertex carrying texture coordinates. toFloatArray flattens an array of them into interleaved x,
 * y, z, u, v, five floats per vertex, matching the 20-byte stride FboRenderer uses.
 */
package com.a.gl;

import android.support.v4.gles.GlVertex;

public class TexVertex extends GlVertex {

	private float texU;
	private float texV;
	private static boolean assertionsDisabled = !TexVertex.class.desiredAssertionStatus();

	// Packs each vertex as x, y, z, u, v.
	@Override
	public final float[] toFloatArray(GlVertex[] vertexArray) {
		// Only the first element's type is checked, and only with assertions on; a later element
		// of another type fails at the cast.
		if (!(vertexArray[0] instanceof TexVertex) && !assertionsDisabled) {
			throw new AssertionError();
		}
		// Four vertices give 20 floats; vertex 2's u sits at index 2*5+3 = 13.
		float buffer[] = new float[vertexArray.length * 5];
		for (int i = 0; i < vertexArray.length; i++) {
			buffer[i * 5 + 0] = vertexArray[i].getX();
			buffer[i * 5 + 1] = vertexArray[i].getY();
			buffer[i * 5 + 2] = vertexArray[i].getZ();
			buffer[i * 5 + 3] = ((TexVertex) vertexArray[i]).texU;
			buffer[i * 5 + 4] = ((TexVertex) vertexArray[i]).texV;
		}
		return buffer;
	}

	public TexVertex(float x, float y, float z, float u, float v)
	{
		super();
		setX(x);
		setY(y);
		setZ(0.0F);
		texU = u;
		texV = v;
	}

}
