/*
 * Registers four frame sequences in ramResources under "bg019". An inner map pairs each lowercased
 * key with the layout at the same index, so "bg", "ya", "hashi" and "katana" point to the
 * sequences built from layoutA through layoutD, in that order.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;
import com.peltatra.smartroomSeries.animation.FrameSequence;

/**
 * BG019 のフレーム定義を登録する
 */
public final class Bg019Registry {

    // ───────────────────────────── レイアウト定義 ─────────────────────────────
    // 各フレーム: 9 要素の int 配列
    private static final int[][] layoutA = {
        { 0, 0, 320, 268, 83, 0, 0, 1, 0 }
    };
    private static final int[][] layoutB = {
        { 16, 290, 50, 62, 83, 0, 0, 1, 0 }
    };
    private static final int[][] layoutC = {
        { 322, 3, 184, 280, 83, 0, 0, 1, 0 }
    };
    private static final int[][] layoutD = {
        { 80, 294, 68, 48, 83, 0, 0, 1, 0 }
    };
    
    /**
     * The order here must match keys: swapping two entries would attach each name to the other's
     * frame data without raising any error.
     */
    private static final FrameSequence[] layouts = {new FrameSequence(layoutA), new FrameSequence(layoutB), new FrameSequence(layoutC), new FrameSequence(layoutD)};
    
    // ───────────────────────────── キー定義 ─────────────────────────────
    private static final String[] keys = {"BG", "ya", "hashi", "katana"};
    
    // ───────────────────────────── API ─────────────────────────────
    /** プリセットを ramResources に登録する */
    public static boolean register(HashMap ramResources) {
        try {
            HashMap<String, FrameSequence> eventMap = new HashMap<>();

            for (int i = 0; i < keys.length; i++) {
                eventMap.put(keys[i].toLowerCase(), layouts[i]);
            }

            // The stored keys are "bg019" and "bg", and HashMap compares them case-sensitively, so
            // looking up "BG019" would not match.
            ramResources.put("BG019".toLowerCase(), eventMap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
