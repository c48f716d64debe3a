/*
 * Registers two frame sequences over a 3-by-3 grid under the lowercase key "move1920". Its
 * coordinate tables match Move1920ATables; only the names and registry key differ. The static
 * initializer builds gridSets before register can run, and register pairs it with variantNames by
 * index.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class Move1920Tables {

    private static String[]         variantNames = { "Move1920", "Move2019" };
    private static FrameSequence[]  gridSets;

    /**
     * Puts "move1920" and "move2019" with their sequences into a new map, then stores that map in
     * registry, replacing any earlier "move1920" entry. It returns false on any Exception, such as
     * a null registry or a names array longer than gridSets.
     */
    public static boolean register(HashMap registry) {
        try {
            HashMap variants = new HashMap();
            for (int ix = 0; ix < variantNames.length; ix++) {
                variants.put(variantNames[ix].toLowerCase(), gridSets[ix]);
            }
            registry.put("Move1920".toLowerCase(), variants);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // variantNames に対応する格子配列。
    private static int[][] firstGrid;
    private static int[][] secondGrid;

    static {
        // 各行は 9 個の値。先頭 2 つが格子上の位置 (320 / 268 刻み)。
        firstGrid = new int[][] {
                {   0,   0, 320, 268, 83, 0, 0, 1, 0},
                { 320,   0, 320, 268, 83, 0, 0, 1, 0},
                { 640,   0, 320, 268, 83, 0, 0, 1, 0},
                {   0, 268, 320, 268, 83, 0, 0, 1, 0},
                { 320, 268, 320, 268, 83, 0, 0, 1, 0},
                { 640, 268, 320, 268, 83, 0, 0, 1, 0},
                {   0, 536, 320, 268, 83, 0, 0, 1, 0},
                { 320, 536, 320, 268, 83, 0, 0, 1, 0},
                { 640, 536, 320, 268, 83, 0, 0, 1, 0},
        };

        // The same nine cells as firstGrid in reverse order, so "move2019" runs from bottom right
        // (640,536) back to top left (0,0).
        secondGrid = new int[][] {
                { 640, 536, 320, 268, 83, 0, 0, 1, 0},
                { 320, 536, 320, 268, 83, 0, 0, 1, 0},
                {   0, 536, 320, 268, 83, 0, 0, 1, 0},
                { 640, 268, 320, 268, 83, 0, 0, 1, 0},
                { 320, 268, 320, 268, 83, 0, 0, 1, 0},
                {   0, 268, 320, 268, 83, 0, 0, 1, 0},
                { 640,   0, 320, 268, 83, 0, 0, 1, 0},
                { 320,   0, 320, 268, 83, 0, 0, 1, 0},
                {   0,   0, 320, 268, 83, 0, 0, 1, 0},
        };

        // 配列インデックスと名称の対応を保ったまま FrameSequence 配列にする。
        gridSets = new FrameSequence[] { new FrameSequence(firstGrid),
                                         new FrameSequence(secondGrid) };
    }
}
