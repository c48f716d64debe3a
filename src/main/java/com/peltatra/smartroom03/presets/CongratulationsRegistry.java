/*
 * Registers one frame sequence in ramResources under "congratulations", the lowercased form of the
 * name used in the put call. The inner map has the single key "bg", pointing to the sequence built
 * from layoutA.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * Congratulations のフレーム定義を登録する
 */
public final class CongratulationsRegistry {

    // ───────────────────────────── レイアウト定義 ─────────────────────────────
    // 各フレーム: 9 要素の int 配列
    private static final int[][] layoutA = {
        { 0, 0, 320, 268, 83, 0, 0, 1, 0 }
    };
    
    private static final FrameSequence[] layouts = {new FrameSequence(layoutA)};
    
    // ───────────────────────────── キー定義 ─────────────────────────────
    private static final String[] keys = {"BG"};
    
    // ───────────────────────────── API ─────────────────────────────
    /** プリセットを ramResources に登録する */
    public static boolean register(HashMap ramResources) {
        try {
            HashMap<String, FrameSequence> eventMap = new HashMap<>();

            for (int i = 0; i < keys.length; i++) {
                eventMap.put(keys[i].toLowerCase(), layouts[i]);
            }

            // Runs only after the inner map is filled, so ramResources gains the "congratulations"
            // entry only when that map is complete. An earlier entry with the same key is
            // replaced.
            ramResources.put("Congratulations".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
