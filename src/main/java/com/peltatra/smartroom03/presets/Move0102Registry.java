/*
 * Registers two nine-frame sequences in ramResources under the single outer key "move0102". The
 * inner map holds "move0102" for the sequence from layoutA and "move0201" for the one from
 * layoutB, so both are reached through the one "move0102" entry.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * Move0102 / Move0201 のフレーム定義を登録する
 */
public final class Move0102Registry {

    // ───────────────────────────── レイアウト定義 ─────────────────────────────
    // 各フレーム: 9 要素の int 配列
    private static final int[][] layoutA = {
        { 0, 0, 320, 268, 83, 0, 0, 1, 0 },
        { 320, 0, 320, 268, 83, 0, 0, 1, 0 },
        { 640, 0, 320, 268, 83, 0, 0, 1, 0 },
        { 0, 268, 320, 268, 83, 0, 0, 1, 0 },
        { 320, 268, 320, 268, 83, 0, 0, 1, 0 },
        { 640, 268, 320, 268, 83, 0, 0, 1, 0 },
        { 0, 536, 320, 268, 83, 0, 0, 1, 0 },
        { 320, 536, 320, 268, 83, 0, 0, 1, 0 },
        { 640, 536, 320, 268, 83, 0, 0, 1, 0 }
    };
    /**
     * Lists the same nine rows as layoutA in reverse order, so its first frame equals layoutA's
     * last and its last frame equals layoutA's first.
     */
    private static final int[][] layoutB = {
        { 640, 536, 320, 268, 83, 0, 0, 1, 0 },
        { 320, 536, 320, 268, 83, 0, 0, 1, 0 },
        { 0, 536, 320, 268, 83, 0, 0, 1, 0 },
        { 640, 268, 320, 268, 83, 0, 0, 1, 0 },
        { 320, 268, 320, 268, 83, 0, 0, 1, 0 },
        { 0, 268, 320, 268, 83, 0, 0, 1, 0 },
        { 640, 0, 320, 268, 83, 0, 0, 1, 0 },
        { 320, 0, 320, 268, 83, 0, 0, 1, 0 },
        { 0, 0, 320, 268, 83, 0, 0, 1, 0 }
    };
    
    private static final FrameSequence[] layouts = {new FrameSequence(layoutA), new FrameSequence(layoutB)};
    
    // ───────────────────────────── キー定義 ─────────────────────────────
    private static final String[] keys = {"Move0102", "Move0201"};
    
    // ───────────────────────────── API ─────────────────────────────
    /** プリセットを ramResources に登録する */
    public static boolean register(HashMap ramResources) {
        try {
            HashMap<String, FrameSequence> eventMap = new HashMap<>();

            for (int i = 0; i < keys.length; i++) {
                eventMap.put(keys[i].toLowerCase(), layouts[i]);
            }

            // The outer key comes from the first name only. ramResources has no "move0201" key, so
            // that sequence can be reached only through this inner map.
            ramResources.put("Move0102".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
