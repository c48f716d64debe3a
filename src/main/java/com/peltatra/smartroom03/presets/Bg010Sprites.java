/*
 * Builds the sprite sheet for the bg010 background. Each static int[][] below is wrapped once, at
 * class load, in a FrameSequence. addSprites pairs those objects by index with the names array
 * inside a new HashMap, then stores that map in the caller's map under "bg010". Because the
 * pairing is by position, a frame added to sprites needs its name at the same index in names.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

/**
 * 画像などの初期登録
 */
public final class Bg010Sprites {

    private static int[][] frame0 = new int[][]{{
            0, 0, 320, 268, 83, 0, 0, 1, 0
    }};
    private static int[][] frame1 = new int[][]{{
            332, 12, 176, 166, 83, 0, 0, 1, 0
    }};
    private static int[][] frame2 = new int[][]{{
            370, 180, 120, 88, 83, 0, 0, 1, 0
    }};
    private static int[][] frame3 = new int[][]{{
            120, 391, 96, 120, 83, 0, 0, 1, 0
    }};
    private static int[][] frame4 = new int[][]{{
            8, 280, 46, 38, 83, 0, 0, 1, 0
    }};
    private static int[][] frame5 = new int[][]{{
            218, 391, 96, 120, 83, 0, 0, 1, 0
    }};
    private static int[][] frame6 = new int[][]{{
            316, 391, 96, 120, 83, 0, 0, 1, 0
    }};
    /**
     * Frames 7 to 10 carry three rows each where the others carry one. frame8, frame9 and frame10
     * end with the single rows of frame3, frame5 and frame6, and frame7 starts with frame8's first
     * two rows in swapped order.
     */
    private static int[][] frame7 = new int[][]{{
            218, 270, 96, 120, 83, 0, 0, 1, 0
    }, {
            120, 270, 96, 120, 83, 0, 0, 1, 0
    }, {
            414, 391, 96, 120, 83, 0, 0, 1, 0
    }};
    private static int[][] frame8 = new int[][]{{
            120, 270, 96, 120, 83, 0, 0, 1, 0
    }, {
            218, 270, 96, 120, 83, 0, 0, 1, 0
    }, {
            120, 391, 96, 120, 83, 0, 0, 1, 0
    }};
    private static int[][] frame9 = new int[][]{{
            120, 270, 96, 120, 83, 0, 0, 1, 0
    }, {
            316, 270, 96, 120, 83, 0, 0, 1, 0
    }, {
            218, 391, 96, 120, 83, 0, 0, 1, 0
    }};
    private static int[][] frame10 = new int[][]{{
            120, 270, 96, 120, 83, 0, 0, 1, 0
    }, {
            414, 270, 96, 120, 83, 0, 0, 1, 0
    }, {
            316, 391, 96, 120, 83, 0, 0, 1, 0
    }};
    private static FrameSequence[] sprites = new FrameSequence[]{
            new FrameSequence(frame0),
            new FrameSequence(frame1),
            new FrameSequence(frame2),
            new FrameSequence(frame3),
            new FrameSequence(frame4),
            new FrameSequence(frame5),
            new FrameSequence(frame6),
            new FrameSequence(frame7),
            new FrameSequence(frame8),
            new FrameSequence(frame9),
            new FrameSequence(frame10),
    };
    /**
     * Eleven names for the eleven sprites; "BG" is stored as "bg", and a name repeated after
     * lowercasing would overwrite the earlier entry.
     */
    private static String[] names = new String[]{
            "BG", "futa_off", "hashigo", "kaiten_off",
            "macchi", "baru", "yumi",
            "10", "01", "01baru", "01yumi",
    };

    public static boolean addSprites(HashMap map) {
        try {
            HashMap sheet = new HashMap();
            for (int x = 0; x < names.length; x++) {
                //キーは小文字に統一
                sheet.put(names[x].toLowerCase(), sprites[x]);
            }

            //背景
            map.put("BG010".toLowerCase(), sheet);
        } catch (Exception e) {
            // An index past the end of sprites throws inside the loop, before map.put, so false is
            // returned and the caller's map is left unchanged.
            return false;
        }
        return true;

    }
}
