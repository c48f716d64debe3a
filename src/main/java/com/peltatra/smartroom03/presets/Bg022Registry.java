/*
 * Registers one frame sequence in ramResources under "bg022", as an inner map with the single key
 * "bg" pointing to the sequence from layoutA. layoutA has one nine-element row.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * BG022 のフレーム定義を登録する
 */
public final class Bg022Registry {

    // ───────────────────────────── レイアウト定義 ─────────────────────────────
    // 各フレーム: 9 要素の int 配列
    private static final int[][] layoutA = {
        { 0, 0, 320, 268, 83, 0, 0, 1, 0 }
    };
    
    /**
     * Holds exactly one sequence to match the single entry in keys, because the loop in register
     * reads both arrays with the same index.
     */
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

            ramResources.put("BG022".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
