/*
 * Builds the bg012 sprite sheet of three FrameSequence objects, named "bg", "kuranku" and
 * "move_kura". addSprites pairs names with sprites by index and stores the sheet in the caller's
 * map under "bg012".
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

/**
 * 画像などの初期登録
 */
public final class Bg012Sprites {

    private static int[][] frame0 = new int[][]{{
            0, 0, 320, 268, 83, 0, 0, 1, 0
    }};
    /**
     * Unlike frame0, the rows of frame1 and frame2 carry 120 rather than 83 in their fifth value.
     */
    private static int[][] frame1 = new int[][]{{
            272, 440, 68, 72, 120, 0, 0, 1, 0
    }};
    /**
     * Fifteen rows cycle the same five rows three times, with the first value stepping 0, 68, 136,
     * 204, 272; the fifth row of each cycle equals the single row of frame1.
     */
    private static int[][] frame2 = new int[][]{
            {0, 440, 68, 72, 120, 0, 0, 1, 0},
            {68, 440, 68, 72, 120, 0, 0, 1, 0},
            {136, 440, 68, 72, 120, 0, 0, 1, 0},
            {204, 440, 68, 72, 120, 0, 0, 1, 0},
            {272, 440, 68, 72, 120, 0, 0, 1, 0},
            {0, 440, 68, 72, 120, 0, 0, 1, 0},
            {68, 440, 68, 72, 120, 0, 0, 1, 0},
            {136, 440, 68, 72, 120, 0, 0, 1, 0},
            {204, 440, 68, 72, 120, 0, 0, 1, 0},
            {272, 440, 68, 72, 120, 0, 0, 1, 0},
            {0, 440, 68, 72, 120, 0, 0, 1, 0},
            {68, 440, 68, 72, 120, 0, 0, 1, 0},
            {136, 440, 68, 72, 120, 0, 0, 1, 0},
            {204, 440, 68, 72, 120, 0, 0, 1, 0},
            {272, 440, 68, 72, 120, 0, 0, 1, 0},
    };
    private static FrameSequence[] sprites = new FrameSequence[]{
            new FrameSequence(frame0),
            new FrameSequence(frame1),
            new FrameSequence(frame2),
    };
    private static String[] names = new String[]{
            "BG", "kuranku", "move_kura",
    };

    public static boolean addSprites(HashMap map) {
        try {
            HashMap sheet = new HashMap();
            for (int x = 0; x < names.length; x++) {
                //キーは小文字に統一
                sheet.put(names[x].toLowerCase(), sprites[x]);
            }

            //背景
            map.put("BG012".toLowerCase(), sheet);
        } catch (Exception e) {
            // Any exception yields false and leaves the caller's map unchanged.
            return false;
        }
        return true;
    }
}
