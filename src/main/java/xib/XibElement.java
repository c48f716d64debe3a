/*
 * One element of a layout described in JSON: a rectangle, an outlet name, a resource name and a
 * type string, plus a visibility flag. loadFromJson fills these from one object and hitTest checks
 * a point against the rectangle. XibLoader uses the outlet name for lookup and picking.
 */
package xib;

import com.peltatra.smartroomSeries.scene.PointData;
import com.peltatra.smartroomSeries.scene.Rect2;

import org.json.JSONObject;

public class XibElement {

	private Rect2 shape = null;

	private String resourceName = null;

	private String outletName = null;

	private String type = null;

	/**
	 * Starts visible; XibLoader.updateVisibility rewrites it for every element.
	 */
	private boolean visible = true;

	public final Rect2 getShape() {
		return shape;
	}

	public final void setShape(Rect2 rect) {
		shape = rect;
	}

	public final void setOutletName(String name) {
		outletName = name;
	}

	public final void setVisible(boolean isVisible) {
		visible = isVisible;
	}

	/**
	 * False when no shape is set or when contains throws.
	 */
	public final boolean hitTest(PointData pos) {
		boolean isHitted = false;
		try {
			if ((shape != null) && (shape.contains(pos))) {
				isHitted = true;
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return isHitted;
	}

	private static final String[] KEYS = { "Height", "StrNameOfOutlet",
			"StrNameOfResource", "Width", "X", "Y", "__type" };

	/**
	 * All seven keys are required. A missing key stops the loop and returns false, but fields for
	 * earlier keys are already set: if Width is absent, height and both names remain. An existing
	 * shape is updated in place.
	 */
	public final boolean loadFromJson(JSONObject jsonObj) {
		try {
			if (shape == null) {
				shape = new Rect2();
			}
			for (int i = 0; i < KEYS.length; i++) {
				if (!jsonObj.has(KEYS[i])) {
					throw new Exception("don't has " + KEYS[i]);
				}
				// Index i selects the field for KEYS[i], so the cases and the KEYS order must stay
				// aligned.
				switch (i) {
				case 0:
					shape.setHeight(jsonObj.getInt(KEYS[i]));
					break;
				case 1:
					outletName = jsonObj.getString(KEYS[i]);
					break;
				case 2:
					resourceName = jsonObj.getString(KEYS[i]);
					break;
				case 3:
					shape.setWidth(jsonObj.getInt(KEYS[i]));
					break;
				case 4:
					shape.setX(jsonObj.getInt(KEYS[i]));
					break;
				case 5:
					shape.setY(jsonObj.getInt(KEYS[i]));
					break;
				case 6:
					type = jsonObj.getString(KEYS[i]);
					break;
				}

			}
			return true;
		} catch (Exception e) {
			e.getMessage();
		}
		return false;
	}
	
	public final String getResourceName() {
		return resourceName;
	}
	
	public final String getOutletName() {
		return outletName;
	}
	
	public final String getType() {
		return type;
	}
	
	public final boolean isVisible() {
		return visible;
	}

}
