/*
 * Builds one 48-frame sequence of nine-int rows and registers it in a caller-supplied map under
 * "movie005". The first static block fills layouts, and the second block, which needs it already
 * filled, wraps the table in a single FrameSequence named "Movie005". register lowercases that
 * name into an inner map and stores the map under "movie005". Even frames all repeat one identical
 * row, and odd frames carry the varying rows, so the table alternates between a fixed row and a
 * changing one.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

public final class Movie005Presets {
	/**
	 * Paired by index with presetNames; register stores presetFamilies[i] under presetNames[i]
	 * lowercased, so both arrays need equal length.
	 */
	private static FrameSequence[] presetFamilies = null;
	private static String[] presetNames = null;

	/**
	 * Rows alternate between two kinds. Every even index holds 704, 0, 320, 268, 30, 0, 0, 2, 0.
	 * Every odd index holds a different row whose index 7 is 1 instead of 2. Index 4 is 30 in all
	 * 48 rows, and index 8 is 0 in all of them.
	 */
	private static int[][] layouts;
	static {
			// 48 rows make 24 pairs of one fixed even row followed by one varying odd row; adding
			// a frame without its partner would break the alternation.
			layouts = new int[48][];
			// frame 0
			layouts[0] = new int[9];
			// The row repeated at every even index. Its index 0 of 704 and index 7 of 2 appear in
			// no odd row, so it is the one row that stands apart from the rest.
			layouts[0][0] = 	704;
			layouts[0][1] = 	0;
			layouts[0][2] = 	320;
			layouts[0][3] = 	268;
			layouts[0][4] = 	30;
			layouts[0][5] = 	0;
			layouts[0][6] = 	0;
			layouts[0][7] = 	2;
			layouts[0][8] = 	0;

			// frame 1
			layouts[1] = new int[9];
			// Frames 1 to 17 share index 1 = 0, index 2 = 60, index 3 = 248 and index 5 = 100.
			// Only index 0 moves, rising 25, 84, 147, 207, 269, 333, 399, 460, 520 in uneven steps
			// of 59 to 66.
			layouts[1][0] = 	25;
			layouts[1][1] = 	0;
			layouts[1][2] = 	60;
			layouts[1][3] = 	248;
			layouts[1][4] = 	30;
			layouts[1][5] = 	100;
			layouts[1][6] = 	0;
			layouts[1][7] = 	1;
			layouts[1][8] = 	0;

			// frame 2
			layouts[2] = new int[9];
			layouts[2][0] = 	704;
			layouts[2][1] = 	0;
			layouts[2][2] = 	320;
			layouts[2][3] = 	268;
			layouts[2][4] = 	30;
			layouts[2][5] = 	0;
			layouts[2][6] = 	0;
			layouts[2][7] = 	2;
			layouts[2][8] = 	0;

			// frame 3
			layouts[3] = new int[9];
			layouts[3][0] = 	84;
			layouts[3][1] = 	0;
			layouts[3][2] = 	60;
			layouts[3][3] = 	248;
			layouts[3][4] = 	30;
			layouts[3][5] = 	100;
			layouts[3][6] = 	0;
			layouts[3][7] = 	1;
			layouts[3][8] = 	0;

			// frame 4
			layouts[4] = new int[9];
			layouts[4][0] = 	704;
			layouts[4][1] = 	0;
			layouts[4][2] = 	320;
			layouts[4][3] = 	268;
			layouts[4][4] = 	30;
			layouts[4][5] = 	0;
			layouts[4][6] = 	0;
			layouts[4][7] = 	2;
			layouts[4][8] = 	0;

			// frame 5
			layouts[5] = new int[9];
			layouts[5][0] = 	147;
			layouts[5][1] = 	0;
			layouts[5][2] = 	60;
			layouts[5][3] = 	248;
			layouts[5][4] = 	30;
			layouts[5][5] = 	100;
			layouts[5][6] = 	0;
			layouts[5][7] = 	1;
			layouts[5][8] = 	0;

			// frame 6
			layouts[6] = new int[9];
			layouts[6][0] = 	704;
			layouts[6][1] = 	0;
			layouts[6][2] = 	320;
			layouts[6][3] = 	268;
			layouts[6][4] = 	30;
			layouts[6][5] = 	0;
			layouts[6][6] = 	0;
			layouts[6][7] = 	2;
			layouts[6][8] = 	0;

			// frame 7
			layouts[7] = new int[9];
			layouts[7][0] = 	207;
			layouts[7][1] = 	0;
			layouts[7][2] = 	60;
			layouts[7][3] = 	248;
			layouts[7][4] = 	30;
			layouts[7][5] = 	100;
			layouts[7][6] = 	0;
			layouts[7][7] = 	1;
			layouts[7][8] = 	0;

			// frame 8
			layouts[8] = new int[9];
			layouts[8][0] = 	704;
			layouts[8][1] = 	0;
			layouts[8][2] = 	320;
			layouts[8][3] = 	268;
			layouts[8][4] = 	30;
			layouts[8][5] = 	0;
			layouts[8][6] = 	0;
			layouts[8][7] = 	2;
			layouts[8][8] = 	0;

			// frame 9
			layouts[9] = new int[9];
			layouts[9][0] = 	269;
			layouts[9][1] = 	0;
			layouts[9][2] = 	60;
			layouts[9][3] = 	248;
			layouts[9][4] = 	30;
			layouts[9][5] = 	100;
			layouts[9][6] = 	0;
			layouts[9][7] = 	1;
			layouts[9][8] = 	0;

			// frame 10
			layouts[10] = new int[9];
			layouts[10][0] = 	704;
			layouts[10][1] = 	0;
			layouts[10][2] = 	320;
			layouts[10][3] = 	268;
			layouts[10][4] = 	30;
			layouts[10][5] = 	0;
			layouts[10][6] = 	0;
			layouts[10][7] = 	2;
			layouts[10][8] = 	0;

			// frame 11
			layouts[11] = new int[9];
			layouts[11][0] = 	333;
			layouts[11][1] = 	0;
			layouts[11][2] = 	60;
			layouts[11][3] = 	248;
			layouts[11][4] = 	30;
			layouts[11][5] = 	100;
			layouts[11][6] = 	0;
			layouts[11][7] = 	1;
			layouts[11][8] = 	0;

			// frame 12
			layouts[12] = new int[9];
			layouts[12][0] = 	704;
			layouts[12][1] = 	0;
			layouts[12][2] = 	320;
			layouts[12][3] = 	268;
			layouts[12][4] = 	30;
			layouts[12][5] = 	0;
			layouts[12][6] = 	0;
			layouts[12][7] = 	2;
			layouts[12][8] = 	0;

			// frame 13
			layouts[13] = new int[9];
			layouts[13][0] = 	399;
			layouts[13][1] = 	0;
			layouts[13][2] = 	60;
			layouts[13][3] = 	248;
			layouts[13][4] = 	30;
			layouts[13][5] = 	100;
			layouts[13][6] = 	0;
			layouts[13][7] = 	1;
			layouts[13][8] = 	0;

			// frame 14
			layouts[14] = new int[9];
			layouts[14][0] = 	704;
			layouts[14][1] = 	0;
			layouts[14][2] = 	320;
			layouts[14][3] = 	268;
			layouts[14][4] = 	30;
			layouts[14][5] = 	0;
			layouts[14][6] = 	0;
			layouts[14][7] = 	2;
			layouts[14][8] = 	0;

			// frame 15
			layouts[15] = new int[9];
			layouts[15][0] = 	460;
			layouts[15][1] = 	0;
			layouts[15][2] = 	60;
			layouts[15][3] = 	248;
			layouts[15][4] = 	30;
			layouts[15][5] = 	100;
			layouts[15][6] = 	0;
			layouts[15][7] = 	1;
			layouts[15][8] = 	0;

			// frame 16
			layouts[16] = new int[9];
			layouts[16][0] = 	704;
			layouts[16][1] = 	0;
			layouts[16][2] = 	320;
			layouts[16][3] = 	268;
			layouts[16][4] = 	30;
			layouts[16][5] = 	0;
			layouts[16][6] = 	0;
			layouts[16][7] = 	2;
			layouts[16][8] = 	0;

			// frame 17
			layouts[17] = new int[9];
			layouts[17][0] = 	520;
			layouts[17][1] = 	0;
			layouts[17][2] = 	60;
			layouts[17][3] = 	248;
			layouts[17][4] = 	30;
			layouts[17][5] = 	100;
			layouts[17][6] = 	0;
			layouts[17][7] = 	1;
			layouts[17][8] = 	0;

			// frame 18
			layouts[18] = new int[9];
			layouts[18][0] = 	704;
			layouts[18][1] = 	0;
			layouts[18][2] = 	320;
			layouts[18][3] = 	268;
			layouts[18][4] = 	30;
			layouts[18][5] = 	0;
			layouts[18][6] = 	0;
			layouts[18][7] = 	2;
			layouts[18][8] = 	0;

			// frame 19
			layouts[19] = new int[9];
			// Frames 19, 21 and 23 switch to index 1 = 342, index 2 = 114, index 3 = 234 and index
			// 5 = 150. Index 0 takes 114, 228 and 342, a step equal to index 2.
			layouts[19][0] = 	114;
			layouts[19][1] = 	342;
			layouts[19][2] = 	114;
			layouts[19][3] = 	234;
			layouts[19][4] = 	30;
			layouts[19][5] = 	150;
			layouts[19][6] = 	0;
			layouts[19][7] = 	1;
			layouts[19][8] = 	0;

			// frame 20
			layouts[20] = new int[9];
			layouts[20][0] = 	704;
			layouts[20][1] = 	0;
			layouts[20][2] = 	320;
			layouts[20][3] = 	268;
			layouts[20][4] = 	30;
			layouts[20][5] = 	0;
			layouts[20][6] = 	0;
			layouts[20][7] = 	2;
			layouts[20][8] = 	0;

			// frame 21
			layouts[21] = new int[9];
			layouts[21][0] = 	228;
			layouts[21][1] = 	342;
			layouts[21][2] = 	114;
			layouts[21][3] = 	234;
			layouts[21][4] = 	30;
			layouts[21][5] = 	150;
			layouts[21][6] = 	0;
			layouts[21][7] = 	1;
			layouts[21][8] = 	0;

			// frame 22
			layouts[22] = new int[9];
			layouts[22][0] = 	704;
			layouts[22][1] = 	0;
			layouts[22][2] = 	320;
			layouts[22][3] = 	268;
			layouts[22][4] = 	30;
			layouts[22][5] = 	0;
			layouts[22][6] = 	0;
			layouts[22][7] = 	2;
			layouts[22][8] = 	0;

			// frame 23
			layouts[23] = new int[9];
			layouts[23][0] = 	342;
			layouts[23][1] = 	342;
			layouts[23][2] = 	114;
			layouts[23][3] = 	234;
			layouts[23][4] = 	30;
			layouts[23][5] = 	150;
			layouts[23][6] = 	0;
			layouts[23][7] = 	1;
			layouts[23][8] = 	0;

			// frame 24
			layouts[24] = new int[9];
			layouts[24][0] = 	704;
			layouts[24][1] = 	0;
			layouts[24][2] = 	320;
			layouts[24][3] = 	268;
			layouts[24][4] = 	30;
			layouts[24][5] = 	0;
			layouts[24][6] = 	0;
			layouts[24][7] = 	2;
			layouts[24][8] = 	0;

			// frame 25
			layouts[25] = new int[9];
			// From frame 25, index 1 rises to 360 and index 6 becomes nonzero for the first time.
			// Across frames 25 to 33 index 6 runs 8, 16, 16, 16, 8, while index 0 keeps stepping
			// by 114 from 456 to 798.
			layouts[25][0] = 	456;
			layouts[25][1] = 	360;
			layouts[25][2] = 	114;
			layouts[25][3] = 	234;
			layouts[25][4] = 	30;
			layouts[25][5] = 	150;
			layouts[25][6] = 	8;
			layouts[25][7] = 	1;
			layouts[25][8] = 	0;

			// frame 26
			layouts[26] = new int[9];
			layouts[26][0] = 	704;
			layouts[26][1] = 	0;
			layouts[26][2] = 	320;
			layouts[26][3] = 	268;
			layouts[26][4] = 	30;
			layouts[26][5] = 	0;
			layouts[26][6] = 	0;
			layouts[26][7] = 	2;
			layouts[26][8] = 	0;

			// frame 27
			layouts[27] = new int[9];
			layouts[27][0] = 	570;
			layouts[27][1] = 	360;
			layouts[27][2] = 	114;
			layouts[27][3] = 	234;
			layouts[27][4] = 	30;
			layouts[27][5] = 	150;
			layouts[27][6] = 	16;
			layouts[27][7] = 	1;
			layouts[27][8] = 	0;

			// frame 28
			layouts[28] = new int[9];
			layouts[28][0] = 	704;
			layouts[28][1] = 	0;
			layouts[28][2] = 	320;
			layouts[28][3] = 	268;
			layouts[28][4] = 	30;
			layouts[28][5] = 	0;
			layouts[28][6] = 	0;
			layouts[28][7] = 	2;
			layouts[28][8] = 	0;

			// frame 29
			layouts[29] = new int[9];
			layouts[29][0] = 	684;
			layouts[29][1] = 	360;
			layouts[29][2] = 	114;
			layouts[29][3] = 	234;
			layouts[29][4] = 	30;
			layouts[29][5] = 	150;
			layouts[29][6] = 	16;
			layouts[29][7] = 	1;
			layouts[29][8] = 	0;

			// frame 30
			layouts[30] = new int[9];
			layouts[30][0] = 	704;
			layouts[30][1] = 	0;
			layouts[30][2] = 	320;
			layouts[30][3] = 	268;
			layouts[30][4] = 	30;
			layouts[30][5] = 	0;
			layouts[30][6] = 	0;
			layouts[30][7] = 	2;
			layouts[30][8] = 	0;

			// frame 31
			layouts[31] = new int[9];
			layouts[31][0] = 	798;
			layouts[31][1] = 	360;
			layouts[31][2] = 	114;
			layouts[31][3] = 	234;
			layouts[31][4] = 	30;
			layouts[31][5] = 	150;
			layouts[31][6] = 	16;
			layouts[31][7] = 	1;
			layouts[31][8] = 	0;

			// frame 32
			layouts[32] = new int[9];
			layouts[32][0] = 	704;
			layouts[32][1] = 	0;
			layouts[32][2] = 	320;
			layouts[32][3] = 	268;
			layouts[32][4] = 	30;
			layouts[32][5] = 	0;
			layouts[32][6] = 	0;
			layouts[32][7] = 	2;
			layouts[32][8] = 	0;

			// frame 33
			layouts[33] = new int[9];
			layouts[33][0] = 	914;
			layouts[33][1] = 	360;
			// Frame 33 breaks the 114 step: index 0 moves from 798 to 914, a gap of 116, and index
			// 2 is 110 here rather than 114.
			layouts[33][2] = 	110;
			layouts[33][3] = 	234;
			layouts[33][4] = 	30;
			layouts[33][5] = 	150;
			layouts[33][6] = 	8;
			layouts[33][7] = 	1;
			layouts[33][8] = 	0;

			// frame 34
			layouts[34] = new int[9];
			layouts[34][0] = 	704;
			layouts[34][1] = 	0;
			layouts[34][2] = 	320;
			layouts[34][3] = 	268;
			layouts[34][4] = 	30;
			layouts[34][5] = 	0;
			layouts[34][6] = 	0;
			layouts[34][7] = 	2;
			layouts[34][8] = 	0;

			// frame 35
			layouts[35] = new int[9];
			// Frames 35 to 47 vary in indices 0, 1, 2, 3, 5 and 6 at once. Index 1 falls from 848
			// to 656 and then returns to 672, and index 6 starts at 128.
			layouts[35][0] = 	0;
			layouts[35][1] = 	848;
			layouts[35][2] = 	96;
			layouts[35][3] = 	144;
			layouts[35][4] = 	30;
			layouts[35][5] = 	72;
			layouts[35][6] = 	128;
			layouts[35][7] = 	1;
			layouts[35][8] = 	0;

			// frame 36
			layouts[36] = new int[9];
			layouts[36][0] = 	704;
			layouts[36][1] = 	0;
			layouts[36][2] = 	320;
			layouts[36][3] = 	268;
			layouts[36][4] = 	30;
			layouts[36][5] = 	0;
			layouts[36][6] = 	0;
			layouts[36][7] = 	2;
			layouts[36][8] = 	0;

			// frame 37
			layouts[37] = new int[9];
			layouts[37][0] = 	96;
			layouts[37][1] = 	848;
			layouts[37][2] = 	96;
			layouts[37][3] = 	144;
			layouts[37][4] = 	30;
			// Frame 37 keeps every value of frame 35 except index 0 and index 5, which drops from
			// 72 to 56 before returning to 72 in frame 39.
			layouts[37][5] = 	56;
			layouts[37][6] = 	128;
			layouts[37][7] = 	1;
			layouts[37][8] = 	0;

			// frame 38
			layouts[38] = new int[9];
			layouts[38][0] = 	704;
			layouts[38][1] = 	0;
			layouts[38][2] = 	320;
			layouts[38][3] = 	268;
			layouts[38][4] = 	30;
			layouts[38][5] = 	0;
			layouts[38][6] = 	0;
			layouts[38][7] = 	2;
			layouts[38][8] = 	0;

			// frame 39
			layouts[39] = new int[9];
			layouts[39][0] = 	224;
			layouts[39][1] = 	816;
			layouts[39][2] = 	96;
			layouts[39][3] = 	144;
			layouts[39][4] = 	30;
			layouts[39][5] = 	72;
			layouts[39][6] = 	96;
			layouts[39][7] = 	1;
			layouts[39][8] = 	0;

			// frame 40
			layouts[40] = new int[9];
			layouts[40][0] = 	704;
			layouts[40][1] = 	0;
			layouts[40][2] = 	320;
			layouts[40][3] = 	268;
			layouts[40][4] = 	30;
			layouts[40][5] = 	0;
			layouts[40][6] = 	0;
			layouts[40][7] = 	2;
			layouts[40][8] = 	0;

			// frame 41
			layouts[41] = new int[9];
			layouts[41][0] = 	352;
			layouts[41][1] = 	752;
			layouts[41][2] = 	128;
			layouts[41][3] = 	144;
			layouts[41][4] = 	30;
			layouts[41][5] = 	72;
			layouts[41][6] = 	32;
			layouts[41][7] = 	1;
			layouts[41][8] = 	0;

			// frame 42
			layouts[42] = new int[9];
			layouts[42][0] = 	704;
			layouts[42][1] = 	0;
			layouts[42][2] = 	320;
			layouts[42][3] = 	268;
			layouts[42][4] = 	30;
			layouts[42][5] = 	0;
			layouts[42][6] = 	0;
			layouts[42][7] = 	2;
			layouts[42][8] = 	0;

			// frame 43
			layouts[43] = new int[9];
			layouts[43][0] = 	496;
			layouts[43][1] = 	688;
			layouts[43][2] = 	128;
			layouts[43][3] = 	176;
			layouts[43][4] = 	30;
			layouts[43][5] = 	68;
			// Index 6 goes negative from here on: after 128, 128, 96 and 32 it takes -23, -39 and
			// -23 in frames 43, 45 and 47.
			layouts[43][6] = -23;
			layouts[43][7] = 	1;
			layouts[43][8] = 	0;

			// frame 44
			layouts[44] = new int[9];
			layouts[44][0] = 	704;
			layouts[44][1] = 	0;
			layouts[44][2] = 	320;
			layouts[44][3] = 	268;
			layouts[44][4] = 	30;
			layouts[44][5] = 	0;
			layouts[44][6] = 	0;
			layouts[44][7] = 	2;
			layouts[44][8] = 	0;

			// frame 45
			layouts[45] = new int[9];
			layouts[45][0] = 	640;
			layouts[45][1] = 	656;
			layouts[45][2] = 	112;
			// Frame 45 has the largest index 3 among the odd rows from frame 35 on, 224, against
			// 144 to 176 for the others.
			layouts[45][3] = 	224;
			layouts[45][4] = 	30;
			layouts[45][5] = 	65;
			layouts[45][6] = -39;
			layouts[45][7] = 	1;
			layouts[45][8] = 	0;

			// frame 46
			layouts[46] = new int[9];
			layouts[46][0] = 	704;
			layouts[46][1] = 	0;
			layouts[46][2] = 	320;
			layouts[46][3] = 	268;
			layouts[46][4] = 	30;
			layouts[46][5] = 	0;
			layouts[46][6] = 	0;
			layouts[46][7] = 	2;
			layouts[46][8] = 	0;

			// frame 47
			layouts[47] = new int[9];
			layouts[47][0] = 	768;
			layouts[47][1] = 	672;
			layouts[47][2] = 	96;
			layouts[47][3] = 	160;
			layouts[47][4] = 	30;
			layouts[47][5] = 	56;
			layouts[47][6] = -23;
			layouts[47][7] = 	1;
			layouts[47][8] = 	0;
	}

	static {
		// Static initializers run in source order, so this block sees layouts already filled only
		// because it is written after that block.
		presetFamilies = new FrameSequence[] {
				new FrameSequence(layouts)
		};

		// Unlike a sequence named "Movie", this name makes the inner key "movie005", the same
		// string as the outer key, so a lookup reads target.get("movie005").get("movie005").
		presetNames = new String[] {
				"Movie005"
		};
	}

	/** attempt to register preset family into map.
	 * 
	 * @param target target map
	 * @return if succeed, return true, otherwise false.
	 */
	public static boolean register(HashMap target) {
		try {
			// Filled fully before target is written, so a failure in the loop, such as an index
			// past the end of presetFamilies, returns false with target unchanged.
			HashMap presetFamily = new HashMap();
			for (int i = 0; i < presetNames.length; i++) {
				presetFamily.put(presetNames[i].toLowerCase(), presetFamilies[i]);
			}
			// Replaces any value already stored under "movie005"; repeated calls leave one entry
			// holding the latest inner map.
			target.put("Movie005".toLowerCase(), presetFamily);

			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
