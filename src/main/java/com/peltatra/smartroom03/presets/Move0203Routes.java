/*
 * Defines two nine-frame paths over a 3x3 grid of cells 320 wide and 268 high, and registers them
 * together under one lower-cased key. layoutsA visits the cells left to right and top to bottom,
 * and layoutsB visits the same cells in reverse. registerMoves pairs each sequence with the name
 * at the same index in moveNames.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;

import com.peltatra.smartroomSeries.animation.FrameSequence;

public final
class Move0203Routes {
    // Frames for Move0203
    private static
    int[][]
    layoutsA = { {   0,   0, 320, 268, 83, 0, 0, 1, 0 },
                 { 320,   0, 320, 268, 83, 0, 0, 1, 0 },
                 { 640,   0, 320, 268, 83, 0, 0, 1, 0 },

                 {   0, 268, 320, 268, 83, 0, 0, 1, 0 },
                 { 320, 268, 320, 268, 83, 0, 0, 1, 0 },
                 { 640, 268, 320, 268, 83, 0, 0, 1, 0 },

                 {   0, 536, 320, 268, 83, 0, 0, 1, 0 },
                 { 320, 536, 320, 268, 83, 0, 0, 1, 0 },
                 { 640, 536, 320, 268, 83, 0, 0, 1, 0 },
             }
    ;

    // Frames for Move0302
    private static
    int[][]
    layoutsB = { { 640, 536, 320, 268, 83, 0, 0, 1, 0 },
                 { 320, 536, 320, 268, 83, 0, 0, 1, 0 },
                 {   0, 536, 320, 268, 83, 0, 0, 1, 0 },

                 { 640, 268, 320, 268, 83, 0, 0, 1, 0 },
                 { 320, 268, 320, 268, 83, 0, 0, 1, 0 },
                 {   0, 268, 320, 268, 83, 0, 0, 1, 0 },

                 { 640,   0, 320, 268, 83, 0, 0, 1, 0 },
                 { 320,   0, 320, 268, 83, 0, 0, 1, 0 },
                 {   0,   0, 320, 268, 83, 0, 0, 1, 0 },
               }
    ;

    /**
     * Element i is paired with moveNames[i] by position in registerMoves, so both arrays must keep
     * the same order and length.
     */
    private static
    FrameSequence[] routeSets =
    { new FrameSequence(layoutsA),
      new FrameSequence(layoutsB)
    }
    ;

    private static
    String[] moveNames = { "Move0203", "Move0302" };


    /**
     * Puts an inner map {move0203 -> first sequence, move0302 -> second} into moveMap under
     * move0203, replacing any earlier entry there. Returns true on success. Any exception, such as
     * from a null moveMap, is swallowed and gives false.
     */
    public static
    boolean
    registerMoves(HashMap moveMap) {
        boolean ret;
        ret = false;
        try {
            HashMap map = new HashMap();
            for (int i = 0; i < moveNames.length; ++i) {
                map.put(moveNames[i].toLowerCase(), routeSets[i]);
            }
            // The outer key is the forward move's name, so both directions are reached through
            // move0203.
            String lower = "Move0203".toLowerCase();
            moveMap.put(lower, map);
            ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

}
