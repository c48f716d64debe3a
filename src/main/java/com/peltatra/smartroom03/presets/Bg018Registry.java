/*
 * Registers three frame sequences in ramResources under "bg018", through an inner map keyed by the
 * lowercased entries of keys: "bg", "futa_off" and "keyin" map to the sequences from layoutA,
 * layoutB and layoutC. In layoutA's only row the fifth element is 80, while in layoutB and layoutC
 * it is 83.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * BG018 のフレーム定義を登録する
 */
public final class Bg018Registry {

    // ───────────────────────────── レイアウト定義 ─────────────────────────────
    // 各フレーム: 9 要素の int 配列
    private static final int[][] layoutA = {
        { 0, 0, 320, 268, 80, 0, 0, 1, 0 }
    };
    private static final int[][] layoutB = {
        { 4, 274, 336, 236, 83, 0, 0, 1, 0 }
    };
    private static final int[][] layoutC = {
        { 364, 448, 112, 54, 83, 0, 0, 1, 0 }
    };
    
    private static final FrameSequence[] layouts = {new FrameSequence(layoutA), new FrameSequence(layoutB), new FrameSequence(layoutC)};
    
    // ───────────────────────────── キー定義 ─────────────────────────────
    private static final String[] keys = {"BG", "futa_off", "keyin"};
    
    // ───────────────────────────── API ─────────────────────────────
    /** プリセットを ramResources に登録する */
    public static boolean register(HashMap ramResources) {
        try {
            HashMap<String, FrameSequence> eventMap = new HashMap<>();

            // The loop bound comes from keys, so keys must not be longer than layouts. An extra
            // key would throw ArrayIndexOutOfBoundsException, which is caught below and returned
            // as false.
            for (int i = 0; i < keys.length; i++) {
                eventMap.put(keys[i].toLowerCase(), layouts[i]);
            }

            ramResources.put("BG018".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
