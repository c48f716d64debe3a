/*
 * Builds the bg014 sprite sheet of seven single-row frames, each wrapped in a FrameSequence at
 * class load. addSprites pairs them by index with names and puts the resulting map into the
 * caller's map under "bg014", returning false if anything throws.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

/**
 * 画像などの初期登録
 */
public final class Bg014Sprites {

    private static int[][] frame0 = new int[][]{{
            0, 0, 320, 268, 83, 0, 0, 1, 0
    }};
    private static int[][] frame1 = new int[][]{{
            328, 16, 172, 138, 83, 0, 0, 1, 0
    }};
    private static int[][] frame2 = new int[][]{{
            378, 170, 82, 114, 83, 0, 0, 1, 0
    }};
    /**
     * Frames 3 to 6 are registered as "shinn", "gi", "jyutu" and "tai", in that order.
     */
    private static int[][] frame3 = new int[][]{{
            20, 410, 76, 86, 83, 0, 0, 1, 0
    }};

    private static int[][] frame4 = new int[][]{{
            106, 406, 80, 92, 83, 0, 0, 1, 0
    }};
    private static int[][] frame5 = new int[][]{{
            194, 410, 80, 82, 83, 0, 0, 1, 0
    }};
    private static int[][] frame6 = new int[][]{{
            276, 414, 92, 82, 83, 0, 0, 1, 0
    }};
    private static FrameSequence[] sprites = new FrameSequence[]{
            new FrameSequence(frame0),
            new FrameSequence(frame1),
            new FrameSequence(frame2),
            new FrameSequence(frame3),
            new FrameSequence(frame4),
            new FrameSequence(frame5),
            new FrameSequence(frame6),
    };
    /**
     * Name order must match sprites; swapping two names here swaps which frame each key returns.
     */
    private static String[] names = new String[]{
            "BG", "tobira", "rousoku", "shinn",
            "gi", "jyutu", "tai",
    };

    public static boolean addSprites(HashMap map) {
        try {
            HashMap sheet = new HashMap();
            for (int x = 0; x < names.length; x++) {
                //キーは小文字に統一
                sheet.put(names[x].toLowerCase(), sprites[x]);
            }

            //背景
            map.put("BG014".toLowerCase(), sheet);
        } catch (Exception e) {
            // Returning false here means no bg014 entry was written by this call.
            return false;
        }
        return true;

    }
}
