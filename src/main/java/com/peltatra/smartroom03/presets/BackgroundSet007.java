/*
 * Sets up four named sprite regions ("BG", "cyakka", "moeato", "zenmai") as FrameSequence objects
 * and registers them as one map under "bg007". The arrays are filled in the static initializer, so
 * register only copies references and never rebuilds them.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

public final class BackgroundSet007 {

    private static FrameSequence[] sprites;
    private static String[] spriteNames;
    private static int[][] frameGrid1;
    private static int[][] frameGrid2;
    private static int[][] frameGrid3;
    private static int[][] frameGrid4;
    static {
        // スプライト定義
        final int defaultSpeed = 83;
        final int defaultFrames = 1;

        frameGrid1 = new int[][] {
            { 0, 0, 320, 268, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid2 = new int[][] {
            { 338, 12, 168, 120, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid3 = new int[][] {
            { 6, 276, 280, 230, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        frameGrid4 = new int[][] {
            { 344, 136, 98, 74, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        sprites = new FrameSequence[] {
            new FrameSequence(frameGrid1),
            new FrameSequence(frameGrid2),
            new FrameSequence(frameGrid3),
            new FrameSequence(frameGrid4),
        };
        // Each name lines up with sprites by position. "zenmai" also appears in the 006 and 009
        // sets, but each set stores it in its own map, so no key clash occurs.
        spriteNames = new String[] {
            "BG", //$NON-NLS-1$
            "cyakka", //$NON-NLS-1$
            "moeato", //$NON-NLS-1$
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

            registry.put("BG007".toLowerCase(), sheet); //$NON-NLS-1$

            success = true;

        } catch (Exception e) {
        }
        // Returns false if anything in the try threw, such as put on a null registry; success is
        // set only after registry.put returns.
        return success;
    }

}
