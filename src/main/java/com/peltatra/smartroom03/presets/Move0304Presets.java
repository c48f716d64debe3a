/*
 * Groups four frame sequences under one key in a caller-supplied map. Each table row has nine
 * ints, and only the first two vary: they step across 0, 320 and 640 and down in multiples of 134.
 * addPresets stores each sequence under its lowercased name in a new inner map, then puts that map
 * into the target under "move0304".
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class Move0304Presets {
	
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
	 * This table skips y 268 and has three frames at 0, two at 134, three at 402 and one at 536.
	 */
	private static int[][] tableThree = {
		{0, 0, 320, 134, 83, 0, 0, 1, 0},
		{320, 0, 320, 134, 83, 0, 0, 1, 0},
		{640, 0, 320, 134, 83, 0, 0, 1, 0},
		{0, 134, 320, 134, 83, 0, 0, 1, 0},
		{320, 134, 320, 134, 83, 0, 0, 1, 0},
		{0, 402, 320, 134, 83, 0, 0, 1, 0},
		{320, 402, 320, 134, 83, 0, 0, 1, 0},
		{640, 402, 320, 134, 83, 0, 0, 1, 0},
		{0, 536, 320, 134, 83, 0, 0, 1, 0},
	};
	
	/**
	 * tableThree read from its last row to its first.
	 */
	private static int[][] tableFour = {
		//逆序  
		{0, 536, 320, 134, 83, 0, 0, 1, 0},
		{640, 402, 320, 134, 83, 0, 0, 1, 0},
		{320, 402, 320, 134, 83, 0, 0, 1, 0},
		{0, 402, 320, 134, 83, 0, 0, 1, 0},
		{320, 134, 320, 134, 83, 0, 0, 1, 0},
		{0, 134, 320, 134, 83, 0, 0, 1, 0},
		{640, 0, 320, 134, 83, 0, 0, 1, 0},
		{320, 0, 320, 134, 83, 0, 0, 1, 0},
		{0, 0, 320, 134, 83, 0, 0, 1, 0},
	};
	
	/**
	 * Entry i here must match presetNames[i]. The tables are declared above because a static
	 * initializer cannot read a field declared later by its simple name.
	 */
	private static FrameSequence[] presetSets = {
		new FrameSequence(tableOne),
		new FrameSequence(tableTwo),
		new FrameSequence(tableThree),
		new FrameSequence(tableFour),
	};
	
	private static String[] presetNames = {
		"Move0304",
		"Move0403",
		"Move0304_2",
		"Move0403_2",
	};
	
	public static boolean addPresets(HashMap target) {
		boolean result = false;
		try {
			HashMap presetMap = new HashMap();
			for (int i=0;i<presetNames.length;i++) {
				presetMap.put(presetNames[i].toLowerCase(), presetSets[i]);
			}
			target.put("Move0304".toLowerCase(), presetMap);
			result = true;
		} catch (Exception e) {}
		return result;
	}
}
