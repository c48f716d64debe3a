/*
 * Defines a fixed 21-frame sequence of nine-int rows and registers it in a caller-supplied map
 * under "movie004". The first static block builds the layouts table, and the second block depends
 * on it. That second block wraps the table in a single FrameSequence and names it "Movie".
 * register copies the name/sequence pairs into a new inner map and stores that map in the target
 * in one final put.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

public final class Movie004Presets {
	/**
	 * Indexed together with presetNames; register pairs element i of each, so adding a sequence
	 * here needs a matching name there.
	 */
	private static FrameSequence[] presetFamilies = null;
	private static String[] presetNames = null;

	/**
	 * Rows follow a three-column grid: index 0 repeats 0, 320, 640 while index 1 advances 134 per
	 * completed triple. Frame n therefore has 320 * (n % 3) and 134 * (n / 3); frame 20 gives 640
	 * and 804. Index 4 is 83 in every row, and indices 2, 3 and 5 through 8 match across all rows
	 * as well.
	 */
	private static int[][] layouts;
	static {
			// Twenty-one rows fill exactly seven triples, so, unlike a count that is not a
			// multiple of three, every index 1 value from 0 to 804 appears with all three index 0
			// values.
			layouts = new int[21][];
			// frame 0
			layouts[0] = new int[9];
			layouts[0][0] = 	0;
			layouts[0][1] = 	0;
			layouts[0][2] = 	320;
			layouts[0][3] = 	134;
			layouts[0][4] = 	83;
			layouts[0][5] = 	0;
			layouts[0][6] = 	0;
			layouts[0][7] = 	1;
			layouts[0][8] = 	0;

			// frame 1
			layouts[1] = new int[9];
			layouts[1][0] = 	320;
			layouts[1][1] = 	0;
			layouts[1][2] = 	320;
			layouts[1][3] = 	134;
			layouts[1][4] = 	83;
			layouts[1][5] = 	0;
			layouts[1][6] = 	0;
			layouts[1][7] = 	1;
			layouts[1][8] = 	0;

			// frame 2
			layouts[2] = new int[9];
			layouts[2][0] = 	640;
			layouts[2][1] = 	0;
			layouts[2][2] = 	320;
			layouts[2][3] = 	134;
			layouts[2][4] = 	83;
			layouts[2][5] = 	0;
			layouts[2][6] = 	0;
			layouts[2][7] = 	1;
			layouts[2][8] = 	0;

			// frame 3
			layouts[3] = new int[9];
			layouts[3][0] = 	0;
			layouts[3][1] = 	134;
			layouts[3][2] = 	320;
			layouts[3][3] = 	134;
			layouts[3][4] = 	83;
			layouts[3][5] = 	0;
			layouts[3][6] = 	0;
			layouts[3][7] = 	1;
			layouts[3][8] = 	0;

			// frame 4
			layouts[4] = new int[9];
			layouts[4][0] = 	320;
			layouts[4][1] = 	134;
			layouts[4][2] = 	320;
			layouts[4][3] = 	134;
			layouts[4][4] = 	83;
			layouts[4][5] = 	0;
			layouts[4][6] = 	0;
			layouts[4][7] = 	1;
			layouts[4][8] = 	0;

			// frame 5
			layouts[5] = new int[9];
			layouts[5][0] = 	640;
			layouts[5][1] = 	134;
			layouts[5][2] = 	320;
			layouts[5][3] = 	134;
			layouts[5][4] = 	83;
			layouts[5][5] = 	0;
			layouts[5][6] = 	0;
			layouts[5][7] = 	1;
			layouts[5][8] = 	0;

			// frame 6
			layouts[6] = new int[9];
			layouts[6][0] = 	0;
			layouts[6][1] = 	268;
			layouts[6][2] = 	320;
			layouts[6][3] = 	134;
			layouts[6][4] = 	83;
			layouts[6][5] = 	0;
			layouts[6][6] = 	0;
			layouts[6][7] = 	1;
			layouts[6][8] = 	0;

			// frame 7
			layouts[7] = new int[9];
			layouts[7][0] = 	320;
			layouts[7][1] = 	268;
			layouts[7][2] = 	320;
			layouts[7][3] = 	134;
			layouts[7][4] = 	83;
			layouts[7][5] = 	0;
			layouts[7][6] = 	0;
			layouts[7][7] = 	1;
			layouts[7][8] = 	0;

			// frame 8
			layouts[8] = new int[9];
			layouts[8][0] = 	640;
			layouts[8][1] = 	268;
			layouts[8][2] = 	320;
			layouts[8][3] = 	134;
			layouts[8][4] = 	83;
			layouts[8][5] = 	0;
			layouts[8][6] = 	0;
			layouts[8][7] = 	1;
			layouts[8][8] = 	0;

			// frame 9
			layouts[9] = new int[9];
			layouts[9][0] = 	0;
			layouts[9][1] = 	402;
			layouts[9][2] = 	320;
			layouts[9][3] = 	134;
			layouts[9][4] = 	83;
			layouts[9][5] = 	0;
			layouts[9][6] = 	0;
			layouts[9][7] = 	1;
			layouts[9][8] = 	0;

			// frame 10
			layouts[10] = new int[9];
			layouts[10][0] = 	320;
			layouts[10][1] = 	402;
			layouts[10][2] = 	320;
			layouts[10][3] = 	134;
			layouts[10][4] = 	83;
			layouts[10][5] = 	0;
			layouts[10][6] = 	0;
			layouts[10][7] = 	1;
			layouts[10][8] = 	0;

			// frame 11
			layouts[11] = new int[9];
			layouts[11][0] = 	640;
			layouts[11][1] = 	402;
			layouts[11][2] = 	320;
			layouts[11][3] = 	134;
			layouts[11][4] = 	83;
			layouts[11][5] = 	0;
			layouts[11][6] = 	0;
			layouts[11][7] = 	1;
			layouts[11][8] = 	0;

			// frame 12
			layouts[12] = new int[9];
			layouts[12][0] = 	0;
			layouts[12][1] = 	536;
			layouts[12][2] = 	320;
			layouts[12][3] = 	134;
			layouts[12][4] = 	83;
			layouts[12][5] = 	0;
			layouts[12][6] = 	0;
			layouts[12][7] = 	1;
			layouts[12][8] = 	0;

			// frame 13
			layouts[13] = new int[9];
			layouts[13][0] = 	320;
			layouts[13][1] = 	536;
			layouts[13][2] = 	320;
			layouts[13][3] = 	134;
			layouts[13][4] = 	83;
			layouts[13][5] = 	0;
			layouts[13][6] = 	0;
			layouts[13][7] = 	1;
			layouts[13][8] = 	0;

			// frame 14
			layouts[14] = new int[9];
			layouts[14][0] = 	640;
			layouts[14][1] = 	536;
			layouts[14][2] = 	320;
			layouts[14][3] = 	134;
			layouts[14][4] = 	83;
			layouts[14][5] = 	0;
			layouts[14][6] = 	0;
			layouts[14][7] = 	1;
			layouts[14][8] = 	0;

			// frame 15
			layouts[15] = new int[9];
			layouts[15][0] = 	0;
			layouts[15][1] = 	670;
			layouts[15][2] = 	320;
			layouts[15][3] = 	134;
			layouts[15][4] = 	83;
			layouts[15][5] = 	0;
			layouts[15][6] = 	0;
			layouts[15][7] = 	1;
			layouts[15][8] = 	0;

			// frame 16
			layouts[16] = new int[9];
			layouts[16][0] = 	320;
			layouts[16][1] = 	670;
			layouts[16][2] = 	320;
			layouts[16][3] = 	134;
			layouts[16][4] = 	83;
			layouts[16][5] = 	0;
			layouts[16][6] = 	0;
			layouts[16][7] = 	1;
			layouts[16][8] = 	0;

			// frame 17
			layouts[17] = new int[9];
			layouts[17][0] = 	640;
			layouts[17][1] = 	670;
			layouts[17][2] = 	320;
			layouts[17][3] = 	134;
			layouts[17][4] = 	83;
			layouts[17][5] = 	0;
			layouts[17][6] = 	0;
			layouts[17][7] = 	1;
			layouts[17][8] = 	0;

			// frame 18
			layouts[18] = new int[9];
			layouts[18][0] = 	0;
			layouts[18][1] = 	804;
			layouts[18][2] = 	320;
			layouts[18][3] = 	134;
			layouts[18][4] = 	83;
			layouts[18][5] = 	0;
			layouts[18][6] = 	0;
			layouts[18][7] = 	1;
			layouts[18][8] = 	0;

			// frame 19
			layouts[19] = new int[9];
			layouts[19][0] = 	320;
			layouts[19][1] = 	804;
			layouts[19][2] = 	320;
			layouts[19][3] = 	134;
			layouts[19][4] = 	83;
			layouts[19][5] = 	0;
			layouts[19][6] = 	0;
			layouts[19][7] = 	1;
			layouts[19][8] = 	0;

			// frame 20
			layouts[20] = new int[9];
			layouts[20][0] = 	640;
			layouts[20][1] = 	804;
			layouts[20][2] = 	320;
			layouts[20][3] = 	134;
			layouts[20][4] = 	83;
			layouts[20][5] = 	0;
			layouts[20][6] = 	0;
			layouts[20][7] = 	1;
			layouts[20][8] = 	0;
	}

	static {
		// Reads layouts, so this block has to remain after the block that assigns it; Java runs
		// static initializers in source order, and layouts would still be null otherwise.
		presetFamilies = new FrameSequence[] {
				new FrameSequence(layouts)
		};

		// Lowercased by register to "movie", which becomes the only key of the inner map.
		presetNames = new String[] {
				"Movie"
		};
	}

	/** attempt to register preset family into map.
	 * 
	 * @param target target map
	 * @return if succeed, return true, otherwise false.
	 */
	public static boolean register(HashMap target) {
		try {
			// Everything that can fail before the final put works on this local map, so an
			// exception from mismatched array lengths or a null name returns false without
			// changing target.
			HashMap presetFamily = new HashMap();
			for (int i = 0; i < presetNames.length; i++) {
				// Keys are lowercased with the default locale by String.toLowerCase(); a duplicate
				// name after lowercasing would keep only the later sequence.
				presetFamily.put(presetNames[i].toLowerCase(), presetFamilies[i]);
			}
			// Overwrites any existing "movie004" entry in target rather than merging with it.
			target.put("Movie004".toLowerCase(), presetFamily);

			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
