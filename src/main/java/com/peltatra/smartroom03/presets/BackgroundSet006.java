/*
 * Declares six sprite regions as one-row frame grids, wraps them in FrameSequence objects at class
 * load and names them in a parallel array. register turns the pairs into a map keyed by lowercased
 * names and stores it under "bg006". It returns true only when that store completes without an
 * exception.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

public final class BackgroundSet006 {

    private static FrameSequence[] sprites;
    private static String[] spriteNames;
    private static int[][] frameGrid1;
    private static int[][] frameGrid2;
    private static int[][] frameGrid3;
    private static int[][] frameGrid4;
    private static int[][] frameGrid5;
    private static int[][] frameGrid6;
    static {
        // スプライト定義
        final int defaultSpeed = 83;
        final int defaultFrames = 1;

        // The first row, named "BG", carries the same nine values as the first row in each of the
        // other background sets.
        frameGrid1 = new int[][] {
            { 0, 0, 320, 268, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid2 = new int[][] {
            { 28, 286, 76, 44, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid3 = new int[][] {
            { 144, 282, 170, 56, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid4 = new int[][] {
            { 160, 340, 140, 150, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid5 = new int[][] {
            { 0, 338, 158, 142, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid6 = new int[][] {
            { 346, 18, 70, 70, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        sprites = new FrameSequence[] {
            new FrameSequence(frameGrid1),
            new FrameSequence(frameGrid2),
            new FrameSequence(frameGrid3),
            new FrameSequence(frameGrid4),
            new FrameSequence(frameGrid5),
            new FrameSequence(frameGrid6),
        };
        // Order must match sprites: index 3 names the FrameSequence built from frameGrid4, and
        // index 5 names the one from frameGrid6.
        spriteNames = new String[] {
            "BG", //$NON-NLS-1$
            "kuranku1", //$NON-NLS-1$
            "kuranku2", //$NON-NLS-1$
            "karakuri1", //$NON-NLS-1$
            "karakuri2", //$NON-NLS-1$
            "zenmai", //$NON-NLS-1$
         };
    }

public static boolean register(HashMap registry) {
        boolean success = false;
        try {
            HashMap<String, FrameSequence> sheet = new HashMap<String, FrameSequence>();

            for (int index = 0; index < spriteNames.length; ++index) {
                sheet.put(spriteNames[index].toLowerCase(), sprites[index]);
            }

            // Storing under an existing "bg006" key replaces the old map rather than merging,
            // since HashMap.put overwrites.
            registry.put("BG006".toLowerCase(), sheet); //$NON-NLS-1$

            success = true;

        } catch (Exception e) {
        }
        return success;
    }

}
