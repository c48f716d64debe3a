/*
 * Holds a polygon of PointData vertices and an ordered list of click events, both built from child
 * elements while parsing. containsPoint tests whether a point lies inside the polygon, and
 * handleClick probes or runs the first click event whose check passes.
 */
package com.peltatra.smartroomSeries.scene;

import com.peltatra.smartroomSeries.task.GameScene;

import java.util.ArrayList;

import sound.SoundPlayer;

public final class PosList extends ParseNode {
	private ArrayList points = new ArrayList();

	private ArrayList clickEvents = new ArrayList();

	public PosList() {
		super();
		elementName = "CPosList";
	}

	/**
	 * Returns the message of the first enabled click event, or null if none is enabled.
	 * With execute false it only probes; with true it also applies flags, sound and scene change.
	 */
	public final String handleClick(boolean execute) {
		String ret = null;
		for (int i = 0; i < clickEvents.size(); i++) {
			ClickEvent ce = (ClickEvent) clickEvents.get(i);
			// Events are tried in parse order, and the first passing one ends the loop even if its
			// message lookup returns null.
			if (ce.check()) {
				Document doc = Document.getInstance();
				ret = doc.getMessage(ce.getMessageId());
				if (execute) {
					ce.applyFlags();
					if (ce.getSoundIndex() >= 0) {
						SoundPlayer.getInstance().playSoundIndex(
								ce.getSoundIndex());
					}
					String moveSceneName = ce.getMoveSceneName();
					int midx = doc.getSceneIndexByName(moveSceneName);
					if (midx >= 0) {
						GameScene scene = GameScene.getInstance();
						scene.requestStep(4, midx);
					}
				}
				return ret;
			}
		}
		return ret;
	}

	/**
	 * Winding-number test of the point against the polygon formed by the
	 * points of this list.
	 */
	public final boolean containsPoint(PointData point) {
		int winding = 0;
		int i, j;
		PointData pi, pj;
		boolean xLeftOfPrev, yBelowPrev;

		// Needs at least one vertex, since get(0) throws on an empty list.
		pi = (PointData) points.get(0);
		xLeftOfPrev = point.getX() <= pi.getX();
		yBelowPrev = point.getY() <= pi.getY();

		// i runs up to size so j wraps to 0, closing the polygon with the last-to-first edge.
		for (i = 1; i <= points.size(); i++) {
			j = i % points.size();
			pj = (PointData) points.get(j);

			boolean xLeftOfNext = point.getX() <= pj.getX();
			boolean yBelowNext = point.getY() <= pj.getY();

			// An edge counts only when it crosses the point's horizontal line; its two y values
			// then differ, so the division below never divides by zero. Example: square
			// (0,0),(10,0),(10,10),(0,10) and point (5,5): only edge (10,0)-(10,10) crosses to the
			// right of the point, adding 1, so winding is 1 and the point is inside.
			if (yBelowPrev != yBelowNext) {
				if (xLeftOfPrev == xLeftOfNext) {
					if (xLeftOfPrev) {
						winding += yBelowPrev ? -1 : 1;
					}
				} else if (point.getX() <= (pj.getX() - pi.getX()) * (point.getY() - pi.getY())
						/ (pj.getY() - pi.getY()) + pi.getX()) {
					winding += yBelowPrev ? -1 : 1;
				}
			}
			pi = pj;
			xLeftOfPrev = xLeftOfNext;
			yBelowPrev = yBelowNext;
		}
		return winding != 0;
	}

	@Override
	public final boolean onStartElement(String tag) {
		if ("Point".equals(tag)) {
			PointData c = new PointData();
			c.link(parent, this);
			points.add(c);
			parent.visitChild(c);
		} else if ("CClickEvent".equals(tag)) {
			ClickEvent ce = new ClickEvent();
			ce.link(parent, this);
			clickEvents.add(ce);
			parent.visitChild(ce);
		} else {
			super.onStartElement(tag);
		}
		return false;
	}

	@Override
	public final boolean onText(String text) {
		super.onText(text);
		return false;
	}
}
