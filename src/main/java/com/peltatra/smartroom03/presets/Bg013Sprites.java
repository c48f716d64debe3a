/*
 * Builds the bg013 sprite sheet: a background frame plus eight single-row frames laid out on a
 * grid, each wrapped in a FrameSequence at class load. addSprites pairs them by index with names
 * and stores the sheet in the caller's map under "bg013".
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

/**
 * 画像などの初期登録
 */
public final class Bg013Sprites {

    private static int[][] frame0 = new int[][]{{
            0, 0, 320, 268, 83, 0, 0, 1, 0
    }};
    /**
     * Frames 1 to 8 share the same row shape and differ only in their first two values: first
     * values 0, 80, 160, 240 with second value 280 for frames 1 to 4, then the same first values
     * with 360 for frames 5 to 8.
     */
    private static int[][] frame1 = new int[][]{{
            0, 280, 70, 70, 83, 0, 0, 1, 0
    }};
    private static int[][] frame2 = new int[][]{{
            80, 280, 70, 70, 83, 0, 0, 1, 0
    }};
    private static int[][] frame3 = new int[][]{{
            160, 280, 70, 70, 83, 0, 0, 1, 0
    }};
    private static int[][] frame4 = new int[][]{{
            240, 280, 70, 70, 83, 0, 0, 1, 0
    }};
    private static int[][] frame5 = new int[][]{{
            0, 360, 70, 70, 83, 0, 0, 1, 0
    }};
    private static int[][] frame6 = new int[][]{{
            80, 360, 70, 70, 83, 0, 0, 1, 0
    }};
    private static int[][] frame7 = new int[][]{{
            160, 360, 70, 70, 83, 0, 0, 1, 0
    }};
    private static int[][] frame8 = new int[][]{{
            240, 360, 70, 70, 83, 0, 0, 1, 0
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
    };
    /**
     * Names are offset by one from the frame numbers, so "kunai0" is frame1 and "kunai7" is
     * frame8.
     */
    private static String[] names = new String[]{
            "BG", "kunai0",
            "kunai1", "kunai2", "kunai3", "kunai4",
            "kunai5", "kunai6", "kunai7",
    };

    public static boolean addSprites(HashMap map) {
        try {
            HashMap sheet = new HashMap();
            for (int x = 0; x < names.length; x++) {
                //キーは小文字に統一
                sheet.put(names[x].toLowerCase(), sprites[x]);
            }

            //背景
            map.put("BG013".toLowerCase(), sheet);
        } catch (Exception e) {
            return false;
        }
        return true;

    }
}
