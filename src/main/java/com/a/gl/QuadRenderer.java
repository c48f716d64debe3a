/*
 * Vertex buffer for textured quads. createQuads builds a four-vertex strip centered on the origin
 * that shows a sub-rectangle of a texture at its pixel size on a screen of the given size.
 */
package com.a.gl;

import android.support.v4.gles.GlVertex;

import com.peltatra.smartroomSeries.scene.PointData;
import com.peltatra.smartroomSeries.scene.Rect2;

public class QuadRenderer extends VertexBuffer {

	public static TexVertex[] createQuads(Rect2 src_rect,
			PointData texture_size, PointData screen_size) {
		try {
			// Example: a 128 by 64 rectangle at x 64, y 0 in a 256 by 256 texture gives s from
			// 0.25 to 0.75 and t from 0 to 0.25. On a 640 by 480 screen the half extents are 0.2
			// and about 0.133.
			float dispWidth = src_rect.getWidth() / texture_size.getX();
			float dispHeight = src_rect.getHeight() / texture_size.getY();
			float s1 = src_rect.getX() / texture_size.getX();
			float s2 = s1 + dispWidth;
			float t1 = src_rect.getY() / texture_size.getY();
			float t2 = t1 + dispHeight;
			float x1 = src_rect.getWidth() / screen_size.getX();
			float y1 = src_rect.getHeight() / screen_size.getY();
			
			// Order is top-left, top-right, bottom-left, bottom-right, as a triangle strip needs,
			// with t1 on the top edge.
			return new TexVertex[] {
					new TexVertex(-x1, y1, 0.0F, s1, t1),
					new TexVertex(x1, y1, 0.0F, s2, t1),
					new TexVertex(-x1, -y1, 0.0F, s1, t2),
					new TexVertex(x1, -y1, 0.0F, s2, t2) };
		} catch (Exception e) {
			e.getLocalizedMessage();
			assert (false);
		}
		return null;
	}

	@Override
	public final void setAttributes(GlVertex[] vertices) {
		// Exceptions from the base call are caught here and not rethrown.
		try {
			super.setAttributes(vertices);
		} catch (Exception e) {
			e.getLocalizedMessage();
			assert (false);
		}
	}

}
