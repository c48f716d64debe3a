/*
 * Groups four frame sequences in a caller's map under the key "move0912", which matches the
 * lowercased second name. The first two of the nine values step through columns 0, 320 and 640 and
 * rows 134 apart, and the rest stay fixed. addPresets maps each lowercased name to the sequence at
 * the same index and inserts the finished inner map last, so a failure adds nothing.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class Move1209Presets {
	
	private static int[][] tableOne = {
		//正序
		{0, 0, 320, 134, 83, 0, 0, 1, 0},
		{320, 0, 320, 134, 83, 0, 0, 1, 0},
		{640, 0, 320, 134, 83, 0, 0, 1, 0},
		{0, 134, 320, 134, 83, 0, 0, 1, 0},
		{320, 134, 320, 134, 83, 0, 0, 1, 0},
		{640, 134, 320, 134, 83, 0, 0, 1, 0},
		{0, 268, 320, 134, 83, 0, 0, 1, 0},
		{320, 268, 320, 134, 83, 0, 0, 1, 0},
		{640, 268, 320, 134, 83, 0, 0, 1, 0},
	};
	
	private static int[][] tableTwo = {
		//逆序  
		{640, 268, 320, 134, 83, 0, 0, 1, 0},
		{320, 268, 320, 134, 83, 0, 0, 1, 0},
		{0, 268, 320, 134, 83, 0, 0, 1, 0},
		{640, 134, 320, 134, 83, 0, 0, 1, 0},
		{320, 134, 320, 134, 83, 0, 0, 1, 0},
		{0, 134, 320, 134, 83, 0, 0, 1, 0},
		{640, 0, 320, 134, 83, 0, 0, 1, 0},
		{320, 0, 320, 134, 83, 0, 0, 1, 0},
		{0, 0, 320, 134, 83, 0, 0, 1, 0},
	};
	
	/**
	 * Covers the rows at 402, then 536, then 268, each from left to right.
	 */
	private static int[][] tableThree = {
		{0, 402, 320, 134, 83, 0, 0, 1, 0},
		{320, 402, 320, 134, 83, 0, 0, 1, 0},
		{640, 402, 320, 134, 83, 0, 0, 1, 0},
		{0, 536, 320, 134, 83, 0, 0, 1, 0},
		{320, 536, 320, 134, 83, 0, 0, 1, 0},
		{640, 536, 320, 134, 83, 0, 0, 1, 0},
		{0, 268, 320, 134, 83, 0, 0, 1, 0},
		{320, 268, 320, 134, 83, 0, 0, 1, 0},
		{640, 268, 320, 134, 83, 0, 0, 1, 0},
	};
	
	/**
	 * tableThree in exact reverse.
	 */
	private static int[][] tableFour = {
		//逆序  
		{640, 268, 320, 134, 83, 0, 0, 1, 0},
		{320, 268, 320, 134, 83, 0, 0, 1, 0},
		{0, 268, 320, 134, 83, 0, 0, 1, 0},
		{640, 536, 320, 134, 83, 0, 0, 1, 0},
		{320, 536, 320, 134, 83, 0, 0, 1, 0},
		{0, 536, 320, 134, 83, 0, 0, 1, 0},
		{640, 402, 320, 134, 83, 0, 0, 1, 0},
		{320, 402, 320, 134, 83, 0, 0, 1, 0},
		{0, 402, 320, 134, 83, 0, 0, 1, 0},
	};
	
	private static FrameSequence[] presetSets = {
		new FrameSequence(tableOne),
		new FrameSequence(tableTwo),
		new FrameSequence(tableThree),
		new FrameSequence(tableFour),
	};
	
	private static String[] presetNames = {
		"Move1209",
		"Move0912",
		"Move1209_2",
		"Move0912_2",
	};
	
	public static boolean addPresets(HashMap target) {
		boolean result = false;
		try {
			HashMap presetMap = new HashMap();
			for (int i=0;i<presetNames.length;i++) {
				// HashMap.put replaces any earlier entry, so a repeated name keeps only its last
				// sequence. Calling again also replaces the whole "move0912" group in the target.
				presetMap.put(presetNames[i].toLowerCase(), presetSets[i]);
			}
			target.put("Move0912".toLowerCase(), presetMap);
			result = true;
		} catch (Exception e) {}
		return result;
	}
}
