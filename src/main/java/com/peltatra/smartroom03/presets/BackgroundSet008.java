/*
 * Holds five sprite definitions as one-row int grids wrapped in FrameSequence objects, named "BG",
 * "makimono_midori", "makimono_aka", "aka_kotae" and "midori_kotae". register copies them into a
 * new map keyed by the lowercased names and files it under "bg008" in a registry the caller
 * supplies.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

public final class BackgroundSet008 {

    /**
     * Index-aligned with spriteNames; the two arrays are written only in the static initializer
     * and read only by register.
     */
    private static FrameSequence[] sprites;
    private static String[] spriteNames;
    private static int[][] frameGrid1;
    private static int[][] frameGrid2;
    private static int[][] frameGrid3;
    private static int[][] frameGrid4;
    private static int[][] frameGrid5;
    static {
        // スプライト定義
        final int defaultSpeed = 83;
        final int defaultFrames = 1;

        frameGrid1 = new int[][] {
            { 0, 0, 320, 268, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid2 = new int[][] {
            { 2, 274, 268, 204, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid3 = new int[][] {
            { 306, 304, 182, 152, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid4 = new int[][] {
            { 340, 198, 134, 100, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid5 = new int[][] {
            { 388, 42, 50, 134, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        // Array order fixes the pairing: frameGrid5, the last grid, ends up under "midori_kotae",
        // the last name.
        sprites = new FrameSequence[] {
            new FrameSequence(frameGrid1),
            new FrameSequence(frameGrid2),
            new FrameSequence(frameGrid3),
            new FrameSequence(frameGrid4),
            new FrameSequence(frameGrid5),
        };
        spriteNames = new String[] {
            "BG", //$NON-NLS-1$
            "makimono_midori", //$NON-NLS-1$
            "makimono_aka", //$NON-NLS-1$
            "aka_kotae", //$NON-NLS-1$
            "midori_kotae", //$NON-NLS-1$
         };
    }

/**
 * Exceptions are swallowed, so false is the only failure signal. It is also returned when registry is
 * null.
 */
public static boolean register(HashMap registry) {
        boolean success = false;
        try {
            HashMap<String, FrameSequence> sheet = new HashMap<String, FrameSequence>();

            // All five names are already lowercase except "BG", so this loop yields the keys "bg",
            // "makimono_midori", "makimono_aka", "aka_kotae" and "midori_kotae".
            for (int index = 0; index < spriteNames.length; ++index) {
                sheet.put(spriteNames[index].toLowerCase(), sprites[index]);
            }

            registry.put("BG008".toLowerCase(), sheet); //$NON-NLS-1$

            success = true;

        } catch (Exception e) {
        }
        return success;
    }

}
