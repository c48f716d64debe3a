/*
 * Builds the bg011 sprite sheet: seven single-row frames become FrameSequence objects at class
 * load, and addSprites maps each lowercased name to the sprite at the same index, then stores that
 * map in the caller's map under "bg011".
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

/**
 * 画像などの初期登録
 */
public final class Bg011Sprites {

    private static int[][] frame0 = new int[][]{{
            0, 0, 320, 268, 83, 0, 0, 1, 0
    }};
    private static int[][] frame1 = new int[][]{{
            336, 8, 98, 184, 83, 0, 0, 1, 0
    }};
    private static int[][] frame2 = new int[][]{{
            340, 192, 166, 104, 83, 0, 0, 1, 0
    }};

    private static int[][] frame3 = new int[][]{{
            414, 306, 74, 68, 83, 0, 0, 1, 0
    }};
    private static int[][] frame4 = new int[][]{{
            448, 20, 54, 54, 83, 0, 0, 1, 0
    }};
    private static int[][] frame5 = new int[][]{{
            450, 90, 52, 56, 83, 0, 0, 1, 0
    }};

    private static int[][] frame6 = new int[][]{{
            128, 286, 180, 64, 83, 0, 0, 1, 0
    }};

    private static FrameSequence[] sprites = new FrameSequence[]{
            new FrameSequence(frame0),
            new FrameSequence(frame1),
            new FrameSequence(frame2),
            new FrameSequence(frame3),
            new FrameSequence(frame4),
            new FrameSequence(frame5),
            new FrameSequence(frame6)
    };

    /**
     * Seven names matching the seven sprites by position; "key_A" is stored as "key_a", so a
     * lookup must use the lowercase form to find it.
     */
    private static String[] names = new String[]{
            "BG", "kakejiku_off", "tubo_off", "key_A", "koushi_off",
            "haguruma", "hashigo",
    };

    public static boolean addSprites(HashMap map) {
        try {
            HashMap sheet = new HashMap();
            for (int x = 0; x < names.length; x++) {
                //キーは小文字に統一
                sheet.put(names[x].toLowerCase(), sprites[x]);
            }

            //背景
            map.put("BG011".toLowerCase(), sheet);
        } catch (Exception e) {
            // Failure is reported as false rather than thrown, and the caller's map is only
            // touched by the single put after the loop.
            return false;
        }
        return true;

    }
}
