/*
 * Registers two frame sequences in the caller's ramResources map under the key "bg016", as an
 * inner map from lowercased names to sequences. The keys and layouts arrays are parallel, so "BG"
 * pairs with the sequence from layoutA and "hashigo" with the one from layoutB.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * BG016 のフレーム定義を登録する
 */
public final class Bg016Registry {

    // ───────────────────────────── レイアウト定義 ─────────────────────────────
    // 各フレーム: 9 要素の int 配列
    private static final int[][] layoutA = {
        { 0, 0, 320, 268, 83, 0, 0, 1, 0 }
    };
    private static final int[][] layoutB = {
        { 18, 284, 220, 186, 83, 0, 0, 1, 0 }
    };
    
    private static final FrameSequence[] layouts = {new FrameSequence(layoutA), new FrameSequence(layoutB)};
    
    // ───────────────────────────── キー定義 ─────────────────────────────
    private static final String[] keys = {"BG", "hashigo"};
    
    // ───────────────────────────── API ─────────────────────────────
    /** プリセットを ramResources に登録する */
    public static boolean register(HashMap ramResources) {
        try {
            HashMap<String, FrameSequence> eventMap = new HashMap<>();

            for (int i = 0; i < keys.length; i++) {
                eventMap.put(keys[i].toLowerCase(), layouts[i]);
            }

            // The inner map is stored only after it is complete, so a failure inside the loop
            // leaves ramResources untouched. HashMap.put replaces any earlier "bg016" entry.
            ramResources.put("BG016".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
