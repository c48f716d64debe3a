/*
 * Defines a two-entry sprite set, a full row named "BG" and one named "ropu", and register stores
 * them as a name-keyed map under "bg005" in the given registry.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;

import java.util.HashMap;

public final class BackgroundSet005 {

    private static FrameSequence[] sprites;
    private static String[] spriteNames;
    private static int[][] frameGrid1;
    private static int[][] frameGrid2;
    static {
        // スプライト定義
        final int defaultSpeed = 83;
        final int defaultFrames = 1;

        frameGrid1 = new int[][] {
            { 0, 0, 320, 268, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        // Like the first grid, this one holds exactly one nine-int row, with 83 in the fifth slot
        // and 1 in the eighth.
        frameGrid2 = new int[][] {
            { 14, 286, 366, 178, defaultSpeed, 0, 0, defaultFrames, 0 },
        };
        sprites = new FrameSequence[] {
            new FrameSequence(frameGrid1),
            new FrameSequence(frameGrid2),
        };
        spriteNames = new String[] {
            "BG", //$NON-NLS-1$
            "ropu", //$NON-NLS-1$
         };
    }

/**
 * Any exception, including a null registry, is caught. False is then the only signal that the set was
 * not stored.
 */
public static boolean register(HashMap registry) {
        boolean success = false;
        try {
            HashMap<String, FrameSequence> sheet = new HashMap<String, FrameSequence>();

            // Two passes: "BG" becomes key "bg" and "ropu" stays "ropu", each mapped to the
            // FrameSequence at the same index.
            for (int index = 0; index < spriteNames.length; ++index) {
                sheet.put(spriteNames[index].toLowerCase(), sprites[index]);
            }

            registry.put("BG005".toLowerCase(), sheet); //$NON-NLS-1$

            success = true;

        } catch (Exception e) {
        }
        return success;
    }

}
