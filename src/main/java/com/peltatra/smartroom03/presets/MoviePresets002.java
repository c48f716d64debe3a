/*
 * Builds a one-entry preset map that holds a frame sequence under the key "movie", then stores it
 * in a caller-supplied map under "movie002" and reports success as a boolean.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

public final class MoviePresets002 {

	/**
	 * There are eighteen rows of nine values each. From row to row, the first two values step by
	 * the third (320) and the fourth (134), which tiles three columns by six rows. For example,
	 * row 4 starts at 320, 134.
	 */
	private static int[][] layouts = new int[][]{
		// 0
		{0, 0, 320, 134, 112, 0, 0, 1, 0},
		
		// 1
		{320, 0, 320, 134, 112, 0, 0, 1, 0},
		
		// 2
		{640, 0, 320, 134, 112, 0, 0, 1, 0},
		
		// 3
		{0, 134, 320, 134, 112, 0, 0, 1, 0},
		
		// 4
		{320, 134, 320, 134, 112, 0, 0, 1, 0},
		
		// 5
		{640, 134, 320, 134, 112, 0, 0, 1, 0},
		
		// 6
		{0, 268, 320, 134, 112, 0, 0, 1, 0},
		
		// 7
		{320, 268, 320, 134, 112, 0, 0, 1, 0},
		
		// 8
		{640, 268, 320, 134, 112, 0, 0, 1, 0},
		
		// 9
		{0, 402, 320, 134, 112, 0, 0, 1, 0},
		
		// 10
		{320, 402, 320, 134, 112, 0, 0, 1, 0},
		
		// 11
		{640, 402, 320, 134, 112, 0, 0, 1, 0},
		
		// 12
		{0, 536, 320, 134, 112, 0, 0, 1, 0},
		
		// 13
		{320, 536, 320, 134, 112, 0, 0, 1, 0},
		
		// 14
		{640, 536, 320, 134, 112, 0, 0, 1, 0},
		
		// 15
		{0, 670, 320, 134, 112, 0, 0, 1, 0},
		
		// 16
		{320, 670, 320, 134, 112, 0, 0, 1, 0},
		
		// 17
		{640, 670, 320, 134, 112, 0, 0, 1, 0},
		
	};
	
	private static FrameSequence[] presets = new FrameSequence[]{
		new FrameSequence(layouts)
	};
	
	private static String[] titles = new String[]{
		"Movie"
	};
	
	public static boolean registerMovie002(HashMap maps) {
		
		boolean res = false;
		
		try {
			HashMap preset = new HashMap();
			// titles and presets are parallel arrays, so the title at each index names the
			// sequence at the same index, and both arrays must keep equal lengths.
			for(int i = 0; i < titles.length; i++) {
				preset.put(titles[i].toLowerCase(), presets[i]);
			}
			// Keys are lowercased, so lookups must use "movie002" and "movie". Any entry already
			// stored under this key is replaced.
			maps.put("Movie002".toLowerCase(), preset);
			res = true;
		} catch(Exception e) {
			
		}
		
		// The method returns false only when one of the puts threw, for example when maps is null.
		return res;
	}
	
}
