/*
 * Builds one scene from parser callbacks: PosList and GraphicObj children, a background file name,
 * up to four strings and a flag list. At run time it hit-tests points against its position lists,
 * animates and draws its graphics, and sets the four arrow buttons from the strings. initGraphics
 * must run before applyGraphics, since applyPattern does nothing until a graphic's layer exists.
 */
package com.peltatra.smartroomSeries.scene;

import com.a.gl.Texture;
import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroomSeries.task.ScenarioTask;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class Scene extends FlagCheck {
	private static final String CLASSNAME = "CScene";

	private SceneField fieldKind = SceneField.NONE;

	private ArrayList posLists = new ArrayList();
	private ArrayList graphics = new ArrayList();
	/**
	 * Stays -1 unless a background name yields a number in onEndElement.
	 */
	private int backgroundId = -1;
	private String backgroundName = null;
	/**
	 * number of string input.
	 */
	private int stringCount = 0;
	/**
	 * string inputs.
	 */
	private String[] strings = new String[4];

	public Scene() {
		super();
		elementName = CLASSNAME;
		for (int i = 0; i < strings.length; i++) {
			strings[i] = null;
		}

	}

	public final int getBackgroundId() {
		return backgroundId;
	}

	public final PosList findHitList(PointData point) {
		PosList result = null;
		// Lists are tried in parse order. A list containing the point is chosen only if one of its
		// click events passes, probed with handleClick(false) so no flags, sound or scene change
		// happen. A containing list with no passing event lets a later overlapping list win.
		Iterator it = posLists.iterator();
		while (it.hasNext()) {
			PosList list = (PosList) it.next();
			if (list.containsPoint(point)) {
				String str = "x=" + point.getX() + "y=" + point.getY()
						+ " in " + list.text;
				if (null != list.handleClick(false)) {
					result = list;
					break;
				}
			}
		}
		return result;
	}

	public final String getString(int strId) {
		String ret = null;
		try {
			// Ids outside 0 to 3 give null, as does a slot never filled.
			if (strId >= 0 && strId < strings.length) {
				ret = strings[strId];
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return ret;
	}

	public final void animate(GL10 gl) {
		for (int i = 0; i < graphics.size(); i++) {
			GraphicObj gobj = (GraphicObj) graphics.get(i);
			gobj.animate(gl);
		}
	}

	public final void drawForeground(GL10 gl, Texture texBg) {
		// Graphics are drawn in reverse parse order, so the first-parsed graphic is drawn last.
		for (int i = graphics.size() - 1; i >= 0; i--) {
			GraphicObj gobj = (GraphicObj) graphics.get(i);
			gobj.drawStatic(gl);
		}
	}

	@Override
	public final boolean onStartElement(String tag) {
		boolean ret = false;
		if (tag.equals("CPosList")) {
			PosList pl = new PosList();
			pl.link(parent, this);
			posLists.add(pl);
			parent.visitChild(pl);
		} else if (tag.equals("CGraphicObj")) {
			GraphicObj gobj = new GraphicObj();
			graphics.add(gobj);
			gobj.link(parent, this);
			parent.visitChild(gobj);
		} else if (tag.equals("FileNameBG")) {
			fieldKind = SceneField.BGFILENAME;

		} else if (tag.equals("string")) {
			fieldKind = SceneField.STRING;
		}else if(tag.equals("serializeSetFlagList")) {
			// Points the inherited checkList at this scene's flags list, which applyGraphics later
			// writes into SaveManager.
			checkList = this.flags;
		}else {
			super.onStartElement(tag);
		}
		return ret;
	}

	public final void updateArrowButtons() {
		if (! ScenarioTask.hasInstance()) {
			OverlayController oc = OverlayController.getInstance();
			assert (oc != null);
			for (int i = 0; i < 4; i++) {
				// A button is hidden exactly when its string is "NONE" (true hides). All four
				// strings must be set, or this throws.
				boolean enabled = strings[i].equalsIgnoreCase("NONE");
				oc.setButtonVisible(i, enabled);
			}
		}
		
	}

	public final void initGraphics(GL10 gl) {
		Iterator it = graphics.iterator();
		while (it.hasNext()) {
			GraphicObj gobj = (GraphicObj) it.next();
			gobj.initGraphic();
		}
	}

	public final boolean isStringSet(int stringId) {
		// The comparison ignores case, unlike indexOfString, which matches exactly.
		return !(strings[stringId]).equalsIgnoreCase("NONE");
	}

	@Override
	public final boolean onText(String text) {
		boolean ret = false;
		switch (fieldKind) {
		case BGFILENAME:
			backgroundName = text.toLowerCase();
			ret = true;
			break;
		case STRING:
			// stringCount advances in onEndElement, so each string element fills the next slot;
			// text past the fourth is dropped.
			if (stringCount < 4) {
				strings[stringCount] = text;
				ret = true;
			}
			break;
		default:
			ret = super.onText(text);
			break;
		}

		return ret;
	}

	

	@Override
	public final boolean onEndElement(String tag) {
		boolean ret = false;
		ret = super.onEndElement(tag);
		if (fieldKind == SceneField.BGFILENAME) {
			try {
				// Takes the third to fifth characters: "bg012.jpg" gives "012", so backgroundId
				// becomes 12. A name too short or not numeric there leaves backgroundId unchanged.
				String sBgNo = backgroundName.substring(2, 5);
				backgroundId = Integer.valueOf(sBgNo);
			} catch (Exception e) {
			}
		} else if (fieldKind == SceneField.STRING) {
			stringCount++;
		}
		// Every end tag clears the field kind, so later text is no longer taken as a string or
		// background name.
		fieldKind = SceneField.NONE;
		
		return ret;
	}
	

	public final GraphicObj findGraphic(String id) {
		GraphicObj gobj = null;
		try {
			for (int j = 0; j < graphics.size(); j++) {
				gobj = (GraphicObj) graphics.get(j);
				// pick up relevant object
				if (gobj.text.equalsIgnoreCase(id)) {
					break;
				}
				// Each miss resets gobj, so no match returns null; an exception also gives null.
				gobj = null;
			}
		} catch (Exception e) {
			gobj = null;
			e.getMessage();
		}
		return gobj;
	}

	public final PosList findPosListByName(String name) {
		PosList pl = null;
		Iterator it = posLists.iterator();
		while (it.hasNext()) {
			PosList list = (PosList) it.next();
			if (name.equalsIgnoreCase(list.text)) {
				pl = list;
				break;
			}
		}
		return pl;
	}

	public final int indexOfString(String string) {
		int ret = -1;
		for (int i = 0; i < strings.length; i++) {
			if (string.equals(strings[i])) {
				ret = i;
				break;
			}
		}
		return ret;
	}

	public final void applyGraphics() {
	
		// Each parsed flag handler's enabled state is written to SaveManager before the graphics
		// reload their patterns.
		for ( int i = 0;i < flags.size();i++ ) {
			FlagHandler fh = (FlagHandler)flags.get(i);
			SaveManager.setFlag(fh.getFlagId(), fh.isEnabled());
		}
		for (int i = 0; i < graphics.size(); i++) {
			GraphicObj gobj = (GraphicObj) graphics.get(i);
			gobj.applyPattern();
		}
	
	}
}
