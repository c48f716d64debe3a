/*
 * Stores under "bg023" in ramResources an inner map with one entry, "bg", for the frame sequence
 * built from the one row of layoutA.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * BG023 のフレーム定義を登録する
 */
public final class Bg023Registry {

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
                // "BG" becomes "bg" here, so the inner map holds only lowercase keys and a lookup
                // by "BG" would find nothing.
                eventMap.put(keys[i].toLowerCase(), layouts[i]);
            }

            ramResources.put("BG023".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            // Because Exception is caught, register reports these failures through its return
            // value and does not throw them to the caller.
            return false;
        }
    }
}
