/*
 * Builds four frame sequences from fixed tables when the class loads. Registers them under
 * lower-cased move names in one nested map, stored under the key "move0104". moveNames and
 * moveSets are parallel arrays: name i maps to sequence i, so both must keep the same length and
 * order.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

/**
* <p>"Move0401"・"Move0104"系の移動フレーム定義をまとめて保持します。</p>
*/
public final class MoveTables {
	private static FrameSequence[] moveSets;
	private static int[][] boardSizesA;
	private static int[][] boardSizesB;
	private static int[][] boardSizesC;
	private static int[][] boardSizesD;
	private static String[] moveNames;

	static {
		// Each row holds nine ints; only the first two values change from row to row, and they are
		// multiples of the third and fourth values (320 and 134).
		boardSizesA = new int[][] {
				{320,  402,320,134,  83, 0,0,1,0},
				{640,  402,320,134,  83, 0,0,1,0},
				{  0,  536,320,134,  83, 0,0,1,0},
				{320,  536,320,134,  83, 0,0,1,0},
				{640,  536,320,134,  83, 0,0,1,0},
				{640,  134,320,134,  83, 0,0,1,0},
				{  0,  268,320,134,  83, 0,0,1,0},
				{320,  268,320,134,  83, 0,0,1,0},
				{640,  268,320,134,  83, 0,0,1,0},
				{  0,  402,320,134,  83, 0,0,1,0},
		};
		// Holds the same ten rows as boardSizesA in reverse order.
		boardSizesB = new int[][] {
				{  0,  402,320,134,  83, 0,0,1,0},
				{640,  268,320,134,  83, 0,0,1,0},
				{320,  268,320,134,  83, 0,0,1,0},
				{  0,  268,320,134,  83, 0,0,1,0},
				{640,  134,320,134,  83, 0,0,1,0},
				{640,  536,320,134,  83, 0,0,1,0},
				{320,  536,320,134,  83, 0,0,1,0},
				{  0,  536,320,134,  83, 0,0,1,0},
				{640,  402,320,134,  83, 0,0,1,0},
				{320,  402,320,134,  83, 0,0,1,0},
		};
		boardSizesC = new int[][] {
				{  0,    0,320,134,  83, 0,0,1,0},
				{320,    0,320,134,  83, 0,0,1,0},
				{640,    0,320,134,  83, 0,0,1,0},
				{  0,  134,320,134,  83, 0,0,1,0},
				{320,  134,320,134,  83, 0,0,1,0},
				{640,  134,320,134,  83, 0,0,1,0},
				{  0,  268,320,134,  83, 0,0,1,0},
				{320,  268,320,134,  83, 0,0,1,0},
				{640,  268,320,134,  83, 0,0,1,0},
				{  0,  402,320,134,  83, 0,0,1,0},
		};
		// Holds the rows of boardSizesC in reverse order, ending at 0,0.
		boardSizesD = new int[][] {
				{  0,  402,320,134,  83, 0,0,1,0},
				{640,  268,320,134,  83, 0,0,1,0},
				{320,  268,320,134,  83, 0,0,1,0},
				{  0,  268,320,134,  83, 0,0,1,0},
				{640,  134,320,134,  83, 0,0,1,0},
				{320,  134,320,134,  83, 0,0,1,0},
				{  0,  134,320,134,  83, 0,0,1,0},
				{640,    0,320,134,  83, 0,0,1,0},
				{320,    0,320,134,  83, 0,0,1,0},
				{  0,    0,320,134,  83, 0,0,1,0},
		};
		
		moveSets = new FrameSequence[] {
				new FrameSequence(boardSizesA),
				new FrameSequence(boardSizesB),
				new FrameSequence(boardSizesC),
				new FrameSequence(boardSizesD),
				};

		// Pairs by index: "Move0401" gets A, "Move0104" gets its reverse B, "Move0401_2" gets C
		// and "Move0104_2" gets its reverse D.
		moveNames = new String[] {	"Move0401", "Move0104", 
				"Move0401_2", "Move0104_2"};
	}

	/**
	 * 指定したMapにこのクラスが持つデータを登録する
	 * @param map 登録先のMapオブジェクト
	 * @return 登録完了ならtrue
	 */
	public static boolean registerMoveSets(HashMap map) {
		HashMap moveMap;
		// Any exception while filling makes the method return false; the caller's map is only
		// changed by the final put.
		try {
			moveMap = new HashMap();

			for (int i = 0; i < moveNames.length; i ++) {
				// Keys are lower-cased, so lookups must use lower case, for example "move0401_2".
				moveMap.put(moveNames[i].toLowerCase(), moveSets[i]);
			}
			// HashMap.put replaces any earlier entry under "move0104".
			map.put("Move0104".toLowerCase(), moveMap);
		} catch (Exception ex){
			return false;
		}
		return true;
	}

}
