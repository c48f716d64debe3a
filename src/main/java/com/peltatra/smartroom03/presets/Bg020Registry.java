/*
 * Registers two frame sequences in ramResources under "bg020": the lowercased key "bg" maps to the
 * sequence from layoutA and "katana_off" to the one from layoutB, matched by array index.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * BG020 のフレーム定義を登録する
 */
public final class Bg020Registry {

    // ───────────────────────────── レイアウト定義 ─────────────────────────────
    // 各フレーム: 9 要素の int 配列
    private static final int[][] layoutA = {
        { 0, 0, 320, 268, 83, 0, 0, 1, 0 }
    };
    private static final int[][] layoutB = {
        { 24, 302, 280, 74, 83, 0, 0, 1, 0 }
    };
    
    private static final FrameSequence[] layouts = {new FrameSequence(layoutA), new FrameSequence(layoutB)};
    
    // ───────────────────────────── キー定義 ─────────────────────────────
    private static final String[] keys = {"BG", "katana_off"};
    
    // ───────────────────────────── API ─────────────────────────────
    /** プリセットを ramResources に登録する */
    public static boolean register(HashMap ramResources) {
        try {
            HashMap<String, FrameSequence> eventMap = new HashMap<>();

            // Each call builds a new inner map, so registering twice replaces the earlier "bg020"
            // entry with a new map holding the same shared FrameSequence objects.
            for (int i = 0; i < keys.length; i++) {
                eventMap.put(keys[i].toLowerCase(), layouts[i]);
            }

            ramResources.put("BG020".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
