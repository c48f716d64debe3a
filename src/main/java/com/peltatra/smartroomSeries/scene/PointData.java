/*
 * Holds one point filled by parser callbacks: an X or Y start tag selects the axis, and the
 * following text is parsed as a double and narrowed to float into it. Other tags keep the last
 * axis, and non-numeric text throws NumberFormatException.
 */
package com.peltatra.smartroomSeries.scene;

public final class PointData extends ParseNode {
	public PointData() {
		super();
		elementName = "Point";
	}

	public final float getX() {
		return x;
	}

	public final void setX(float x) {
		this.x = x;
	}

	private AxisMode mode = AxisMode.MODE_NONE;

	private float x = 0.0f;
	private float y = 0.0f;

	@Override
	public final boolean onStartElement(String tag) {
		if ("X".equals(tag)) {
			mode = AxisMode.MODE_X;

		} else if ("Y".equals(tag)) {
			mode = AxisMode.MODE_Y;
		}
		return true;
	}

	public final float getY() {
		return y;
	}

	public final void setY(float y) {
		this.y = y;
	}
	@Override
	public final boolean onText(String text) {
		switch (mode) {
		case MODE_X:
			x = (float) Double.valueOf(text).doubleValue();
			break;
		case MODE_Y:
			y = (float) Double.valueOf(text).doubleValue();
			break;
		default:
			break;
		}
		return true;
	}
}
