/*
 * Defines a forward and a reverse 21-frame path over a grid of three 320-wide columns and seven
 * 134-high rows, and registers both under the single key move0210. Row r starts at y = 134 * r, so
 * the last row sits at 6 * 134 = 804. layoutsB lists the same cells as layoutsA in reverse order,
 * so it ends at (0, 0), where layoutsA starts.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;

import com.peltatra.smartroomSeries.animation.FrameSequence;

public final
class Move0210Routes {
    // Frames for Move0210
    private static
    int[][]
    layoutsA = { {   0,   0, 320, 134, 83, 0, 0, 1, 0 },
                 { 320,   0, 320, 134, 83, 0, 0, 1, 0 },
                 { 640,   0, 320, 134, 83, 0, 0, 1, 0 },

                 {   0, 134, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 134, 320, 134, 83, 0, 0, 1, 0 },
                 { 640, 134, 320, 134, 83, 0, 0, 1, 0 },

                 {   0, 268, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 268, 320, 134, 83, 0, 0, 1, 0 },
                 { 640, 268, 320, 134, 83, 0, 0, 1, 0 },

                 {   0, 402, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 402, 320, 134, 83, 0, 0, 1, 0 },
                 { 640, 402, 320, 134, 83, 0, 0, 1, 0 },

                 {   0, 536, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 536, 320, 134, 83, 0, 0, 1, 0 },
                 { 640, 536, 320, 134, 83, 0, 0, 1, 0 },

                 {   0, 670, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 670, 320, 134, 83, 0, 0, 1, 0 },
                 { 640, 670, 320, 134, 83, 0, 0, 1, 0 },

                 {   0, 804, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 804, 320, 134, 83, 0, 0, 1, 0 },
                 { 640, 804, 320, 134, 83, 0, 0, 1, 0 },

              }
    ;

    // Frames for Move1002
    private static
    int[][]
    layoutsB = { { 640, 804, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 804, 320, 134, 83, 0, 0, 1, 0 },
                 {   0, 804, 320, 134, 83, 0, 0, 1, 0 },

                 { 640, 670, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 670, 320, 134, 83, 0, 0, 1, 0 },
                 {   0, 670, 320, 134, 83, 0, 0, 1, 0 },

                 { 640, 536, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 536, 320, 134, 83, 0, 0, 1, 0 },
                 {   0, 536, 320, 134, 83, 0, 0, 1, 0 },

                 { 640, 402, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 402, 320, 134, 83, 0, 0, 1, 0 },
                 {   0, 402, 320, 134, 83, 0, 0, 1, 0 },

                 { 640, 268, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 268, 320, 134, 83, 0, 0, 1, 0 },
                 {   0, 268, 320, 134, 83, 0, 0, 1, 0 },

                 { 640, 134, 320, 134, 83, 0, 0, 1, 0 },
                 { 320, 134, 320, 134, 83, 0, 0, 1, 0 },
                 {   0, 134, 320, 134, 83, 0, 0, 1, 0 },

                 { 640,   0, 320, 134, 83, 0, 0, 1, 0 },
                 { 320,   0, 320, 134, 83, 0, 0, 1, 0 },
                 {   0,   0, 320, 134, 83, 0, 0, 1, 0 },
               }
    ;

    /**
     * Element i is paired with moveNames[i] when registered: layoutsA goes with Move0210 and
     * layoutsB with Move1002.
     */
    private static
    FrameSequence[] routeSets =
    { new FrameSequence(layoutsA),
      new FrameSequence(layoutsB)
    }
    ;

    /**
     * The names are lower-cased before being used as keys, so lookups must use move0210 and
     * move1002.
     */
    private static
    String[] moveNames = { "Move0210", "Move1002" };


    /**
     * Returns false instead of throwing if anything fails, for example when moveMap is null. In
     * that case moveMap is left unchanged, because the put into it is the last step that can fail.
     */
    public static
    boolean
    registerMoves(HashMap moveMap) {
        boolean ret;
        ret = false;
        try {
            // A new inner map is built on each call, so calling twice replaces the stored map with
            // an equal one rather than adding to it.
            HashMap map = new HashMap();
            for (int i = 0; i < moveNames.length; ++i) {
                map.put(moveNames[i].toLowerCase(), routeSets[i]);
            }
            // The outer key is the forward move's name, so both directions are found through
            // move0210.
            String lower = "Move0210".toLowerCase();
            moveMap.put(lower, map);
            ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

}
