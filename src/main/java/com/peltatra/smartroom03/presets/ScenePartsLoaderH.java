package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

/**
 * Frames of sheet "Move1219" for the move from 19 back to 12: the frames of Move1219Tables,
 * played in reverse order.
 */
public final class ScenePartsLoaderH {

	private static int[][] tableOne = {
		//逆序
		{640, 804, 320, 134, 83, 0, 0, 1, 0},
		{320, 804, 320, 134, 83, 0, 0, 1, 0},
		{0, 804, 320, 134, 83, 0, 0, 1, 0},
		{640, 670, 320, 134, 83, 0, 0, 1, 0},
		{320, 670, 320, 134, 83, 0, 0, 1, 0},
		{0, 670, 320, 134, 83, 0, 0, 1, 0},
		{640, 536, 320, 134, 83, 0, 0, 1, 0},
		{320, 536, 320, 134, 83, 0, 0, 1, 0},
		{0, 536, 320, 134, 83, 0, 0, 1, 0},
		{640, 402, 320, 134, 83, 0, 0, 1, 0},
		{320, 402, 320, 134, 83, 0, 0, 1, 0},
		{0, 402, 320, 134, 83, 0, 0, 1, 0},
		{640, 268, 320, 134, 83, 0, 0, 1, 0},
		{320, 268, 320, 134, 83, 0, 0, 1, 0},
		{0, 268, 320, 134, 83, 0, 0, 1, 0},
		{640, 134, 320, 134, 83, 0, 0, 1, 0},
		{320, 134, 320, 134, 83, 0, 0, 1, 0},
		{320, 0, 320, 134, 83, 0, 0, 1, 0},
		{0, 0, 320, 134, 83, 0, 0, 1, 0},
	};

	private static int[][] tableTwo = {
		//逆序
		{640, 804, 320, 134, 83, 0, 0, 1, 0},
		{320, 804, 320, 134, 83, 0, 0, 1, 0},
		{0, 804, 320, 134, 83, 0, 0, 1, 0},
		{640, 670, 320, 134, 83, 0, 0, 1, 0},
		{320, 670, 320, 134, 83, 0, 0, 1, 0},
		{0, 670, 320, 134, 83, 0, 0, 1, 0},
		{640, 536, 320, 134, 83, 0, 0, 1, 0},
		{320, 536, 320, 134, 83, 0, 0, 1, 0},
		{0, 536, 320, 134, 83, 0, 0, 1, 0},
		{640, 402, 320, 134, 83, 0, 0, 1, 0},
		{320, 402, 320, 134, 83, 0, 0, 1, 0},
		{0, 402, 320, 134, 83, 0, 0, 1, 0},
		{640, 268, 320, 134, 83, 0, 0, 1, 0},
		{320, 268, 320, 134, 83, 0, 0, 1, 0},
		{0, 268, 320, 134, 83, 0, 0, 1, 0},
		{640, 134, 320, 134, 83, 0, 0, 1, 0},
		{320, 134, 320, 134, 83, 0, 0, 1, 0},
		{0, 134, 320, 134, 83, 0, 0, 1, 0},
		{640, 0, 320, 134, 83, 0, 0, 1, 0},
	};

	private static FrameSequence[] presetSets = {
		new FrameSequence(tableOne),
		new FrameSequence(tableTwo),
	};

	/**
	 * Paired by index with presetSets.
	 */
	private static String[] presetNames = {
		"Move1219",
		"Move1219_2",
	};

	public static boolean loadParts(HashMap textureRegistry) {
		boolean result = false;
		try {
			HashMap presetMap = new HashMap();
			for (int i=0;i<presetNames.length;i++) {
				presetMap.put(presetNames[i].toLowerCase(), presetSets[i]);
			}
			textureRegistry.put("Move1219".toLowerCase(), presetMap);
			result = true;
		} catch (Exception e) {}
		return result;
	}
}
