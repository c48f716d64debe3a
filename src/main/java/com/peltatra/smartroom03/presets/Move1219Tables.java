/*
 * Registers two named frame sequences, built from fixed coordinate tables, in a caller-supplied
 * registry under one lowercase key. The static initializer fills firstGrid and secondGrid and
 * wraps them in gridSets. register pairs gridSets with variantNames by index. Class initialization
 * finishes before register can run, so gridSets is always set by then.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class Move1219Tables {

    /**
     * Entry i must line up with gridSets[i]; an extra name makes register index past gridSets and
     * return false.
     */
    private static String[]         variantNames = { "Move1912", "Move1912_2" };
    private static FrameSequence[]  gridSets;

    /**
     * Builds a map from lowercased variant name ("move1912", "move1912_2") to its sequence and
     * stores it under "move1219a", replacing any earlier entry with that key. Any Exception, such
     * as a null registry, returns false; the registry is written only after the inner map is
     * complete.
     */
    public static boolean register(HashMap registry) {
        try {
            HashMap variants = new HashMap();
            for (int ix = 0; ix < variantNames.length; ix++) {
                variants.put(variantNames[ix].toLowerCase(), gridSets[ix]);
            }
            registry.put("Move1219A".toLowerCase(), variants);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // variantNames に対応する格子配列。
    private static int[][] firstGrid;
    private static int[][] secondGrid;

    static {
        // 各行は 9 個の値。先頭 2 つが格子上の位置 (320 / 134 刻み)。
        firstGrid = new int[][] {
                {   0,   0, 320, 134, 83, 0, 0, 1, 0},
                { 320,   0, 320, 134, 83, 0, 0, 1, 0},
                { 320, 134, 320, 134, 83, 0, 0, 1, 0},
                { 640, 134, 320, 134, 83, 0, 0, 1, 0},
                {   0, 268, 320, 134, 83, 0, 0, 1, 0},
                { 320, 268, 320, 134, 83, 0, 0, 1, 0},
                { 640, 268, 320, 134, 83, 0, 0, 1, 0},
                {   0, 402, 320, 134, 83, 0, 0, 1, 0},
                { 320, 402, 320, 134, 83, 0, 0, 1, 0},
                { 640, 402, 320, 134, 83, 0, 0, 1, 0},
                {   0, 536, 320, 134, 83, 0, 0, 1, 0},
                { 320, 536, 320, 134, 83, 0, 0, 1, 0},
                { 640, 536, 320, 134, 83, 0, 0, 1, 0},
                {   0, 670, 320, 134, 83, 0, 0, 1, 0},
                { 320, 670, 320, 134, 83, 0, 0, 1, 0},
                { 640, 670, 320, 134, 83, 0, 0, 1, 0},
                {   0, 804, 320, 134, 83, 0, 0, 1, 0},
                { 320, 804, 320, 134, 83, 0, 0, 1, 0},
                { 640, 804, 320, 134, 83, 0, 0, 1, 0},
        };

        // The two tables differ only in their first two rows: firstGrid starts at (0,0),(320,0),
        // this one at (640,0),(0,134), and rows three to nineteen match. The third and fourth
        // columns equal the 320 and 134 steps.
        secondGrid = new int[][] {
                { 640,   0, 320, 134, 83, 0, 0, 1, 0},
                {   0, 134, 320, 134, 83, 0, 0, 1, 0},
                { 320, 134, 320, 134, 83, 0, 0, 1, 0},
                { 640, 134, 320, 134, 83, 0, 0, 1, 0},
                {   0, 268, 320, 134, 83, 0, 0, 1, 0},
                { 320, 268, 320, 134, 83, 0, 0, 1, 0},
                { 640, 268, 320, 134, 83, 0, 0, 1, 0},
                {   0, 402, 320, 134, 83, 0, 0, 1, 0},
                { 320, 402, 320, 134, 83, 0, 0, 1, 0},
                { 640, 402, 320, 134, 83, 0, 0, 1, 0},
                {   0, 536, 320, 134, 83, 0, 0, 1, 0},
                { 320, 536, 320, 134, 83, 0, 0, 1, 0},
                { 640, 536, 320, 134, 83, 0, 0, 1, 0},
                {   0, 670, 320, 134, 83, 0, 0, 1, 0},
                { 320, 670, 320, 134, 83, 0, 0, 1, 0},
                { 640, 670, 320, 134, 83, 0, 0, 1, 0},
                {   0, 804, 320, 134, 83, 0, 0, 1, 0},
                { 320, 804, 320, 134, 83, 0, 0, 1, 0},
                { 640, 804, 320, 134, 83, 0, 0, 1, 0},
        };

        // 配列インデックスと名称の対応を保ったまま FrameSequence 配列にする。
        gridSets = new FrameSequence[] { new FrameSequence(firstGrid),
                                         new FrameSequence(secondGrid) };
    }
}
