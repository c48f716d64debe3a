/*
 * Registers the nine parts of sheet BG003. Each static one-row table is wrapped in its own
 * FrameSequence, and the sprites and names arrays are walked together by index. The finished
 * name-to-sequence map is stored in the caller's registry under "bg003", and the method returns
 * true, or false if building the map throws.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class Bg003PartsLoader {
    private static int[][] stageThreeFrame0 = new int[][]{
            new int[]{0, 0, 320, 268, 83, 0, 0, 1, 0}
    };
    private static int[][] stageThreeFrame1 = new int[][]{
            new int[]{322, 290, 114, 72, 83, 0, 0, 1, 0}
    };
    private static int[][] stageThreeFrame2 = new int[][]{
            new int[]{410, 10, 68, 68, 83, 0, 0, 1, 0}
    };
    private static int[][] stageThreeFrame3 = new int[][]{
            new int[]{330, 70, 46, 42, 83, 0, 0, 1, 0}
    };
    private static int[][] stageThreeFrame4 = new int[][]{
            new int[]{330, 168, 80, 108, 83, 0, 0, 1, 0}
    };
    private static int[][] stageThreeFrame5 = new int[][]{
            new int[]{12, 282, 126, 140, 83, 0, 0, 1, 0}
    };
    private static int[][] stageThreeFrame6 = new int[][]{
            new int[]{166, 296, 146, 184, 83, 0, 0, 1, 0}
    };
    private static int[][] stageThreeFrame7 = new int[][]{
            new int[]{416, 90, 70, 90, 83, 0, 0, 1, 0}
    };
    private static int[][] stageThreeFrame8 = new int[][]{
            new int[]{322, 360, 108, 68, 83, 0, 0, 1, 0}
    };

    private static FrameSequence[] sprites = new FrameSequence[]{
            new FrameSequence(stageThreeFrame0),
            new FrameSequence(stageThreeFrame1),
            new FrameSequence(stageThreeFrame2),
            new FrameSequence(stageThreeFrame3),
            new FrameSequence(stageThreeFrame4),
            new FrameSequence(stageThreeFrame5),
            new FrameSequence(stageThreeFrame6),
            new FrameSequence(stageThreeFrame7),
            new FrameSequence(stageThreeFrame8)
    };
    /**
     * Mixed-case names such as "fusuma_L" and "fusuma_Big" are stored as "fusuma_l" and
     * "fusuma_big", so lookups must use the lowercase form. Two names that differ only in case
     * would collide, and the later one would win.
     */
    private static String[] names = new String[]{
            "BG", "fusuma_L", "key", "cyakka", "tetubin", "fusuma_Big", "syouji", "hannma", "fusuma_R"};

    public static boolean loadBg003Parts(HashMap textureRegistry) {
        try {
            HashMap map = new HashMap();
            for (int i = 0; i < names.length; i++) {
                map.put(names[i].toLowerCase(), sprites[i]);
            }
            // A new map is built on every call, so calling twice replaces the bg003 entry with a
            // new map holding the same FrameSequence objects.
            textureRegistry.put("BG003".toLowerCase(), map);
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
