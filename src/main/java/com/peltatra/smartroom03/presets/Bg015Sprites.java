/*
 * Registers the bg015 sprite sheet: two one-row frames, "bg" and "pane1", are wrapped in
 * FrameSequence objects at class load, and addSprites stores them as a new map under "bg015" in
 * the caller's map.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

/**
 * 画像などの初期登録
 */
public final class Bg015Sprites {

    private static int[][] frame0 = new int[][]{{
            0, 0, 320, 268, 83, 0, 0, 1, 0
    }};
    private static int[][] frame1 = new int[][]{{
            10, 280, 76, 72, 83, 0, 0, 1, 0
    }};

    private static FrameSequence[] sprites = new FrameSequence[]{
            new FrameSequence(frame0),
            new FrameSequence(frame1),
    };
    private static String[] names = new String[]{
            "BG", "pane1",
    };

    public static boolean addSprites(HashMap map) {
        try {
            HashMap sheet = new HashMap();
            for (int x = 0; x < names.length; x++) {
                //キーは小文字に統一
                sheet.put(names[x].toLowerCase(), sprites[x]);
            }

            //背景
            map.put("BG015".toLowerCase(), sheet);
        } catch (Exception e) {
            // Any exception yields false before the caller's map receives the sheet.
            return false;
        }
        return true;

    }
}
