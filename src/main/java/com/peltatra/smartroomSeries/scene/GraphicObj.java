/*
 * Builds one image object from parser callbacks and later draws it. Location, Size and PosDst
 * start tags each get a new PointData child, which the parent then feeds. PatternName, LoopAnime
 * and BmpName tags mark which property the next onText stores. When the element ends, the PosDst
 * point becomes the position. initGraphic then creates the ImageLayer and applyPattern loads its
 * image; only after that do animate and drawStatic act, each gated on the inherited flags and the
 * value conditions.
 */
package com.peltatra.smartroomSeries.scene;

import android.graphics.PointF;

import com.peltatra.smartroomSeries.background.SceneManager;
import com.peltatra.smartroomSeries.task.ImageLayer;
import com.peltatra.smartroomSeries.task.Vector2D;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class GraphicObj extends TriggerGroup {

	private PointF position = new PointF();
	private PointData posDst = null;
	private PointData location = null;
	private PointData size = null;

	private String partsName = null;
	private String bmpName = null;
	private boolean loopAnime = false;

	/**
	 * The switch in onStartElement uses positions in this array, so reordering it changes which
	 * tag each case handles; entries 3 and 4 have no case and fall to the superclass.
	 */
	private String[] propertyNames = {
			"Location",
			"Size",
			"PosDst",
			"CheckFlagsForAnimation",
			"ValueSetForAnimation",
			"PatternName",
			"LoopAnime",
			"Name",
			"BmpName",
	};
	
	// 現在読んでいるプロパティ
	private PropertyKind currentProperty = PropertyKind.NONE;

	/**
	 * Maps a tag name to its Integer position in propertyNames; an unknown tag gives -1 and the
	 * default branch.
	 */
	private Map propertyIndex = null;
	private ImageLayer graphic = null;
	
	public GraphicObj() {
		super();
		
		propertyIndex = new HashMap();
		graphic = null;
		for (int i = 0; i < propertyNames.length; i++) {
			propertyIndex.put(propertyNames[i], i);
		}
		elementName = "CGraphicObj";
	}
	
	/**
	 * 条件チェック（フラグ＋変数）
	 */
	private boolean isConditionMet() {
		// Flags are checked first; only if they match must every value condition hold exactly.
		// With no value conditions the flags alone decide.
		boolean ret = false;
		ret = super.allFlagsMatch();
		if (ret) {
			for (int i = 0; i < valueSets.size(); i++) {
				ValueSetCondition valueSet = (ValueSetCondition) valueSets
						.get(i);
				assert (valueSet != null);
				if (SaveManager.getIndexValue(valueSet.getVariableIndex()) != valueSet
						.getIntValue()) {
					ret = false;
					break;
				}
			}
		}
		return ret;
	}
	/**
	 * 位置を取得する
	 */
	public final PointF getPosition() {
		return (null != graphic) ? graphic.getPosition() : null;
	}

	/**
	 * 描画する
	 */
	public final void animate(GL10 gl) {
		// Ticks only when a SceneManager exists and does not report moving, so animation pauses
		// while it does.
		if (isConditionMet()) {
			if (graphic != null) {
				SceneManager sm = SceneManager.getInstance();
				if (null != sm && !sm.isMoving()) {
					graphic.tick(gl);
				}
			}
		}
	}

	@Override
	public final boolean onStartElement(String tag) {
		boolean ret = false;
		try {
			Integer propidx = (Integer) propertyIndex.get(tag);
			int idx = (null != propidx) ? propidx.intValue() : -1;
			switch (idx) {
			// The child is linked to this node and handed to the parent so the parser sends its X
			// and Y events to it; true marks the tag as handled.
			case 0:
				location = new PointData();
				location.link(parent,this);
				parent.visitChild(location);
				ret = true;
				break;
			case 1:
				size = new PointData();
				size.link(parent,this);
				parent.visitChild(size);
				ret = true;
				break;
			case 2:
				posDst = new PointData();
				posDst.link(parent,this);
				// Unlike Location and Size, this child takes the property's name as its element
				// name instead of "Point".
				posDst.elementName = propertyNames[2];
				parent.visitChild(posDst);
				ret = true;
				break;
			case 5:
				currentProperty = PropertyKind.PARTSNAME;
				ret = false;
				break;
			case 6:
				currentProperty = PropertyKind.ANIME_LOOP;
				ret = false;
				break;
			case 7:
				ret = super.onStartElement(tag);
				currentProperty = PropertyKind.NONE;
				break;
			case 8:
				currentProperty = PropertyKind.BMPNAME;
				ret = false;
				break;

			default:
				ret = super.onStartElement(tag);
				currentProperty = PropertyKind.NONE;
				break;
			}
		} catch (Exception e) {
			e.getMessage();
			assert false;
		}
		return ret;
	}

	public final void initGraphic() {
		String tag = text;
		if (tag.equalsIgnoreCase("SCN_Touch_0")) {
			String str = "check " + tag;
		}
		// Each call replaces the layer with a new one placed at position; no image is loaded until
		// applyPattern.
		graphic = new ImageLayer();

		Vector2D vct = new Vector2D(position);
		graphic.setPosition(vct);
	}

	public final void drawStatic(GL10 gl) {
		if (isConditionMet() && null != graphic) {
			graphic.draw(gl);
		}
	}

	@Override
	public final boolean onText(String text) {
		boolean ret = false;
		try {
			switch (currentProperty) {
			case PARTSNAME:
				partsName = text;
				break;
			case BMPNAME:
				bmpName = text;
				break;
			case ANIME_LOOP:
				// Only the exact strings "false" and "true" change loopAnime; other text leaves it
				// as it was but still counts as handled.
				if ( "false".equals(text) ) {
					loopAnime = false;
				} else if ( "true".equals(text) ) {
					loopAnime = true;
				}
				ret = true;
				break;
			default:
				ret = super.onText(text);
				break;
			}
		} catch (Exception e) {
			e.getMessage();
			assert false;
		}
		return ret;
	}

	public final void applyPattern() {
		if (null != graphic) {
			Vector2D vct = new Vector2D(position);
			graphic.setPosition(vct);
			graphic.loadImage(bmpName, partsName, loopAnime);
		}
	}

	@Override
	public final boolean onEndElement(String tag) {
		boolean ret = false;
		try {
			ret = super.onEndElement(tag);
			// Ending either animation section drops the list its children were added to.
			if ("CheckFlagsForAnimation".equals(tag)) {
				checkList = null;
			} else if ("ValueSetForAnimation".equals(tag)) {
				activeValueSets = null;
			} else if ("CGraphicObj".equals(tag)) {
				String id = bmpName + ":" + partsName;
			}
			// When the superclass reports the end as handled, PosDst is copied into position, e.g.
			// X 120 and Y 40 give (120, 40), and the child references are dropped.
			if (ret) {
				position.set(posDst.getX(), posDst.getY());
				posDst = null;
				location = null;
				size = null;
			}
		} catch (Exception e) {
			e.getMessage();
			assert false;
		}

		return ret;
	}
}
