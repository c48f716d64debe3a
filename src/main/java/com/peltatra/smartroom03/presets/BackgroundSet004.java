/*
 * Builds eight single-row frame grids when the class loads, wraps each in a FrameSequence, and
 * pairs them by array index with eight names. register then copies those pairs into a fresh
 * name-keyed map, stores it in the caller's registry under "bg004", and reports success as a
 * boolean. Class initialization finishes before register can first run, so the arrays are always
 * filled by then.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

public final class BackgroundSet004 {

    /**
     * Parallel to spriteNames: sprites[i] is stored under the lowercased spriteNames[i], so both
     * arrays must keep the same order and length.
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
    static {
        // スプライト定義
        final int defaultSpeed = 83;
        // Every row here puts defaultSpeed (83) in its fifth slot and defaultFrames (1) in its
        // eighth; the other slots are literals.
        final int defaultFrames = 1;

        frameGrid1 = new int[][] {
            { 0, 0, 320, 268, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid2 = new int[][] {
            { 338, 6, 68, 58, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid3 = new int[][] {
            { 330, 62, 100, 94, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid4 = new int[][] {
            { 16, 284, 110, 108, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid5 = new int[][] {
            { 144, 286, 74, 98, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid6 = new int[][] {
            { 252, 290, 76, 88, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid7 = new int[][] {
            { 346, 162, 124, 122, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid8 = new int[][] {
            { 446, 14, 44, 50, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        // Built once at class load; each register call puts these same instances into its new map,
        // so every registered sheet shares them.
        sprites = new FrameSequence[] {
            new FrameSequence(frameGrid1),
            new FrameSequence(frameGrid2),
            new FrameSequence(frameGrid3),
            new FrameSequence(frameGrid4),
            new FrameSequence(frameGrid5),
            new FrameSequence(frameGrid6),
            new FrameSequence(frameGrid7),
            new FrameSequence(frameGrid8),
        };
        spriteNames = new String[] {
            "BG", //$NON-NLS-1$
            "kunai", //$NON-NLS-1$
            "tetubin", //$NON-NLS-1$
            "ninn_off", //$NON-NLS-1$
            "kara1", //$NON-NLS-1$
            "kara2", //$NON-NLS-1$
            "futa1", //$NON-NLS-1$
            "ao_rousoku", //$NON-NLS-1$
         };
    }

/**
 * Keys are lowercased, so "BG" is stored as "bg"; two names differing only in case would collide,
 * and the later index would win.
 */
public static boolean register(HashMap registry) {
        boolean success = false;
        try {
            HashMap<String, FrameSequence> sheet = new HashMap<String, FrameSequence>();

            // If spriteNames were longer than sprites, sprites[index] would throw inside the try,
            // and register would return false with registry unchanged.
            for (int index = 0; index < spriteNames.length; ++index) {
                sheet.put(spriteNames[index].toLowerCase(), sprites[index]);
            }

            // Runs only after the loop finishes, so a failure never leaves a partial set in registry.
            // It replaces any map already stored under "bg004".
            registry.put("BG004".toLowerCase(), sheet); //$NON-NLS-1$

            success = true;

        } catch (Exception e) {
        }
        return success;
    }

}
