/*
 * Groups two frame sequences under the key "move0910" in a caller's map: a forward walk and a
 * reversed walk over a three-by-three grid whose rows are 268 apart. addPresets builds an inner
 * map from lowercased names to sequences and adds it to the target only after it is complete.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class Move0910Presets {
	
	private static int[][] tableOne = {
		//正序
		{0, 0, 320, 268, 83, 0, 0, 1, 0},
		{320, 0, 320, 268, 83, 0, 0, 1, 0},
		{640, 0, 320, 268, 83, 0, 0, 1, 0},
		{0, 268, 320, 268, 83, 0, 0, 1, 0},
		{320, 268, 320, 268, 83, 0, 0, 1, 0},
		{640, 268, 320, 268, 83, 0, 0, 1, 0},
		{0, 536, 320, 268, 83, 0, 0, 1, 0},
		{320, 536, 320, 268, 83, 0, 0, 1, 0},
		{640, 536, 320, 268, 83, 0, 0, 1, 0},
	};
	
	/**
	 * tableOne's rows in reverse, so the last frame of one is the first frame of the other.
	 */
	private static int[][] tableTwo = {
		//逆序  
		{640, 536, 320, 268, 83, 0, 0, 1, 0},
		{320, 536, 320, 268, 83, 0, 0, 1, 0},
		{0, 536, 320, 268, 83, 0, 0, 1, 0},
		{640, 268, 320, 268, 83, 0, 0, 1, 0},
		{320, 268, 320, 268, 83, 0, 0, 1, 0},
		{0, 268, 320, 268, 83, 0, 0, 1, 0},
		{640, 0, 320, 268, 83, 0, 0, 1, 0},
		{320, 0, 320, 268, 83, 0, 0, 1, 0},
		{0, 0, 320, 268, 83, 0, 0, 1, 0},
	};
	
	private static FrameSequence[] presetSets = {
		new FrameSequence(tableOne),
		new FrameSequence(tableTwo),
	};
	
	private static String[] presetNames = {
		"Move0910",
		"Move1009",
	};
	
	public static boolean addPresets(HashMap target) {
		boolean result = false;
		try {
			HashMap presetMap = new HashMap();
			for (int i=0;i<presetNames.length;i++) {
				presetMap.put(presetNames[i].toLowerCase(), presetSets[i]);
			}
			target.put("Move0910".toLowerCase(), presetMap);
			result = true;
		} catch (Exception e) {}
		// Any exception, such as one from a null target, yields false.
		return result;
	}
}
