/*
 * Registers three frame sequences in ramResources under "bg017", wrapped in a map keyed by the
 * lowercased entries of keys. Index i of keys names index i of layouts, so "bg", "haguruma" and
 * "kikagi" go to the sequences from layoutA, layoutB and layoutC.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * BG017 のフレーム定義を登録する
 */
public final class Bg017Registry {

    // ───────────────────────────── レイアウト定義 ─────────────────────────────
    // 各フレーム: 9 要素の int 配列
    private static final int[][] layoutA = {
        { 0, 0, 320, 268, 83, 0, 0, 1, 0 }
    };
    private static final int[][] layoutB = {
        { 340, 26, 154, 154, 83, 0, 0, 1, 0 }
    };
    private static final int[][] layoutC = {
        { 362, 210, 106, 110, 83, 0, 0, 1, 0 }
    };
    
    /**
     * Built once when the class loads, so every call to register puts these same FrameSequence
     * instances into its fresh inner map.
     */
    private static final FrameSequence[] layouts = {new FrameSequence(layoutA), new FrameSequence(layoutB), new FrameSequence(layoutC)};
    
    // ───────────────────────────── キー定義 ─────────────────────────────
    private static final String[] keys = {"BG", "haguruma", "kikagi"};
    
    // ───────────────────────────── API ─────────────────────────────
    /** プリセットを ramResources に登録する */
    public static boolean register(HashMap ramResources) {
        try {
            HashMap<String, FrameSequence> eventMap = new HashMap<>();

            for (int i = 0; i < keys.length; i++) {
                eventMap.put(keys[i].toLowerCase(), layouts[i]);
            }

            ramResources.put("BG017".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            // Any exception, such as one from a null ramResources, ends here with false and no
            // entry added.
            return false;
        }
    }
}
