/*
 * Registers the parts for background sheet BG001: three one-row int tables are wrapped in
 * FrameSequence objects, paired by index with the entries of names, and collected into one map
 * that is filed in the caller's registry under "bg001".
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class Bg001PartsLoader {
    private static int[][] stageOneFrame0 = new int[][] { new int[] { 0, 0, 320, 268, 83, 0, 0, 1, 0 }, };
    private static int[][] stageOneFrame1 = new int[][] { new int[] { 338, 4, 156, 294, 83, 0, 0, 1, 0 }, };
    private static int[][] stageOneFrame2 = new int[][] { new int[] { 24, 288, 128, 210, 83, 0, 0, 1, 0 }, };

    private static FrameSequence[] sprites = new FrameSequence[] { new FrameSequence(stageOneFrame0),
            new FrameSequence(stageOneFrame1), new FrameSequence(stageOneFrame2), };

    private static String[] names = new String[] { "BG", "saku", "door_open" };

    public static boolean loadBg001Parts(HashMap textureRegistry) {
        try {
            HashMap map = new HashMap();
            for (int i = 0; i < names.length; i++) {
                // Keys are lowercased, so "BG" is stored as "bg". If names ever outgrew sprites,
                // the index error would be caught and false returned before the registry is
                // touched.
                map.put(names[i].toLowerCase(), sprites[i]);
            }
            textureRegistry.put("BG001".toLowerCase(), map);
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
