/*
 * Defines the largest set here: sixteen single-row frame grids, each wrapped in a FrameSequence
 * during class initialization and paired by index with sixteen names. register builds a fresh map
 * from those pairs, using lowercased names as keys, and stores it in the supplied registry under
 * "bg009". The grid contents reach nothing but the FrameSequence constructor; register works only
 * with the names and the built objects.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

public final class BackgroundSet009 {

    /**
     * Sixteen entries, matching spriteNames one to one; adding a grid means adding a FrameSequence
     * here and a name at the same position in spriteNames.
     */
    private static FrameSequence[] sprites;
    private static String[] spriteNames;
    private static int[][] frameGrid1;
    private static int[][] frameGrid2;
    private static int[][] frameGrid3;
    private static int[][] frameGrid4;
    private static int[][] frameGrid5;
    private static int[][] frameGrid6;
    private static int[][] frameGrid7;
    private static int[][] frameGrid8;
    private static int[][] frameGrid9;
    private static int[][] frameGrid10;
    private static int[][] frameGrid11;
    private static int[][] frameGrid12;
    private static int[][] frameGrid13;
    private static int[][] frameGrid14;
    private static int[][] frameGrid15;
    private static int[][] frameGrid16;
    static {
        // スプライト定義
        final int defaultSpeed = 83;
        final int defaultFrames = 1;

        // Each grid is a one-row int[][] of nine values. Slots five and eight come from
        // defaultSpeed and defaultFrames, and slots six, seven and nine are 0 in every row of this
        // set.
        frameGrid1 = new int[][] {
            { 0, 0, 320, 268, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid2 = new int[][] {
            { 0, 270, 114, 160, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid3 = new int[][] {
            { 114, 270, 130, 106, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid4 = new int[][] {
            { 116, 376, 198, 102, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid5 = new int[][] {
            { 328, 4, 122, 92, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid6 = new int[][] {
            { 442, 334, 48, 52, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid7 = new int[][] {
            { 432, 272, 62, 58, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid8 = new int[][] {
            { 348, 106, 70, 60, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid9 = new int[][] {
            { 446, 2, 62, 108, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid10 = new int[][] {
            { 330, 270, 98, 154, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid11 = new int[][] {
            { 430, 294, 58, 74, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid12 = new int[][] {
            { 430, 116, 54, 46, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid13 = new int[][] {
            { 328, 424, 72, 74, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid14 = new int[][] {
            { 12, 452, 40, 50, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid15 = new int[][] {
            { 58, 438, 52, 58, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid16 = new int[][] {
            { 434, 14, 64, 54, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        // The sixteen FrameSequence objects are created once, when the class initializes, and the
        // same references go into every map that register builds.
        sprites = new FrameSequence[] {
            new FrameSequence(frameGrid1),
            new FrameSequence(frameGrid2),
            new FrameSequence(frameGrid3),
            new FrameSequence(frameGrid4),
            new FrameSequence(frameGrid5),
            new FrameSequence(frameGrid6),
            new FrameSequence(frameGrid7),
            new FrameSequence(frameGrid8),
            new FrameSequence(frameGrid9),
            new FrameSequence(frameGrid10),
            new FrameSequence(frameGrid11),
            new FrameSequence(frameGrid12),
            new FrameSequence(frameGrid13),
            new FrameSequence(frameGrid14),
            new FrameSequence(frameGrid15),
            new FrameSequence(frameGrid16),
        };
        // Mixed-case names are lowercased on registration: "fusuma_R" and "fusuma_L" become the
        // keys "fusuma_r" and "fusuma_l", so the map holds no "fusuma_R" key.
        spriteNames = new String[] {
            "BG", //$NON-NLS-1$
            "syouji_off", //$NON-NLS-1$
            "fusuma_R", //$NON-NLS-1$
            "fusuma_L", //$NON-NLS-1$
            "andon_off", //$NON-NLS-1$
            "rousoku", //$NON-NLS-1$
            "rousoku2", //$NON-NLS-1$
            "hisyaku", //$NON-NLS-1$
            "ya", //$NON-NLS-1$
            "hikari", //$NON-NLS-1$
            "karakuri", //$NON-NLS-1$
            "kunai", //$NON-NLS-1$
            "yajirushi", //$NON-NLS-1$
            "aorou", //$NON-NLS-1$
            "aorou2", //$NON-NLS-1$
            "zenmai", //$NON-NLS-1$
         };
    }

public static boolean register(HashMap registry) {
        boolean success = false;
        try {
            HashMap<String, FrameSequence> sheet = new HashMap<String, FrameSequence>();

            // The loop runs spriteNames.length times, here 16. A sprites array shorter than that
            // would throw inside the try and make register return false before registry is
            // touched.
            for (int index = 0; index < spriteNames.length; ++index) {
                sheet.put(spriteNames[index].toLowerCase(), sprites[index]);
            }

            // The outer key is computed as "BG009".toLowerCase(), giving "bg009", which follows
            // the lowercase convention of the inner keys; an existing entry under it is replaced.
            registry.put("BG009".toLowerCase(), sheet); //$NON-NLS-1$

            success = true;

        } catch (Exception e) {
        }
        return success;
    }

}
