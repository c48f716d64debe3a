/*
 * Picks the background file name and animation key for a move between two locations, giving a
 * flag-dependent variant for a few location pairs and otherwise falling back to the parent
 * BackgroundScene result.
 */
package com.peltatra.smartroom03.images;

import com.peltatra.smartroomSeries.background.BackgroundScene;
import com.peltatra.smartroomSeries.scene.SaveManager;

/**
 * <p>フラグの状態に応じて、移動時の画像ファイル名を差し替えます。</p>
 */
public final class MoveImageName extends BackgroundScene {
	@Override
	protected final String getBackgroundFileName() {
		String ret = null;
		// Only the 12-to-19 direction has a fixed file here; a move from 19 to 12 falls through to
		// the parent name.
		if (19 == getMoveTo() && 12 == getMoveFrom()) {
			ret = "Move1219a.jpeg";
		} else if ((19 == getMoveTo() && 20 == getMoveFrom())
				|| (19 == getMoveFrom() && 20 == getMoveTo())) {
			// Without flag 118, ret stays null, so the 19/20 pair gets the parent file name.
			if (SaveManager.getFlag(118)) {
				ret = "Move1920A.jpeg";
			}
		}
		return (ret == null) ? super.getBackgroundFileName() : ret;
	}

	@Override
	protected final String getAnimationKey(int to, int from) {
		String ret;
		ret = null;
		// The branches are tested in order, so a 12/19 pair is settled here and never reaches the
		// flag 92 branch.
		if ((19 == to) && (12 == from)) {
			if (SaveManager.getFlag(94)) {
				ret = "Move1219_2";
			}
		} else if ((19 == from) && (12 == to)) {
			if (SaveManager.getFlag(94)) ret = "Move1912_2";
		}else if ((19 == to) && (20 == from)
				|| (19 == from) && (20 == to)) {
			if (SaveManager.getFlag(118)) {
				// Example: moving from 20 to 19 gives "Move2019_2".
				ret = String.format("Move%02d%02d_2", from, to);
			}
		} else if (SaveManager.getFlag(92) && ((12 == from) || (12 == to))) {
			if ((19 != from) && (19 != to)) {
				ret = String.format("%s_2", super.getAnimationKey(to, from));
			}
		} else if (SaveManager.getFlag(31)) {
			if ((4 == from) || (4 == to)) {
				ret = String.format("%s_2", super.getAnimationKey(to, from));
			}
		}
		return (ret == null)? super.getAnimationKey(to, from) : ret;
	}
	
	
}
