/*
 * Does the same for sheet BG002 with four parts: each one-row table becomes a FrameSequence, the
 * sequences are keyed by lowercased name in a fresh map, and that map is stored in the given
 * registry under "bg002".
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class Bg002PartsLoader {
    private static int[][] stageTwoFrame0 = new int[][]{
            new int[]{0, 0, 320, 268, 83, 0, 0, 1, 0}
    };
    private static int[][] stageTwoFrame1 = new int[][]{
            new int[]{334, 4, 98, 188, 83, 0, 0, 1, 0}
    };
    private static int[][] stageTwoFrame2 = new int[][]{
            new int[]{144, 294, 100, 100, 83, 0, 0, 1, 0}
    };
    private static int[][] stageTwoFrame3 = new int[][]{
            new int[]{14, 290, 110, 120, 83, 0, 0, 1, 0}
    };

    private static FrameSequence[] sprites = new FrameSequence[]{
            new FrameSequence(stageTwoFrame0),
            new FrameSequence(stageTwoFrame1),
            new FrameSequence(stageTwoFrame2),
            new FrameSequence(stageTwoFrame3)
    };
    /**
     * Position i here names sprites[i], so adding a part means appending to both arrays in the
     * same slot.
     */
    private static String[] names = new String[]{
            "BG", "paneru", "syuri_omote", "syuri_ura"};

    public static boolean loadBg002Parts(HashMap textureRegistry) {
        try {
            HashMap map = new HashMap();
            for (int i = 0; i < names.length; i++) {
                map.put(names[i].toLowerCase(), sprites[i]);
            }
            // The map is put only after every entry is added, so a failure while building it
            // leaves any earlier bg002 entry in the registry unchanged.
            textureRegistry.put("BG002".toLowerCase(), map);
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
