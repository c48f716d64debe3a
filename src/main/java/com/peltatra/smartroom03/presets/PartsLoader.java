/*
 * Registers the shared "parts" sheet. A static initializer fills twenty-four int tables of one to
 * five rows each, wraps each table in a FrameSequence, and pairs each sequence by index with a
 * name in partNames. loadParts then copies those pairs into a fresh map keyed by lowercased name
 * and files it in the caller's registry under "parts". Because the tables and sequences are built
 * once, when the class loads, every call hands out the same FrameSequence objects.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.FrameSequence;
import java.util.HashMap;

public final class PartsLoader {

    /**
     * These tables stay null until the static block below fills them, and that block does so
     * before it builds partSprites from them.
     */
    private static int[][] partFrame0;
    private static int[][] partFrame1;
    private static int[][] partFrame2;
    private static int[][] partFrame3;
    private static int[][] partFrame4;
    private static int[][] partFrame5;
    private static int[][] partFrame6;
    private static int[][] partFrame7;
    private static int[][] partFrame8;
    private static int[][] partFrame9;
    private static int[][] partFrame10;
    private static int[][] partFrame11;
    private static int[][] partFrame12;
    private static int[][] partFrame13;
    private static int[][] partFrame14;
    private static int[][] partFrame15;
    private static int[][] partFrame16;
    private static int[][] partFrame17;
    private static int[][] partFrame18;
    private static int[][] partFrame19;
    private static int[][] partFrame20;
    private static int[][] partFrame21;
    private static int[][] partFrame22;
    private static int[][] partFrame23;
    /**
     * Index i here is the sequence for partNames[i]; both arrays hold 24 entries and must keep
     * that pairing.
     */
    private static FrameSequence[] partSprites;
    /**
     * Names are lowercased on load, so "btnRight" is found as "btnright" and "Cursor" as "cursor".
     */
    private static String[] partNames = new String[] {
            "Cursor", "tatami", "kaidan", "kamado_futa", "kamado_moe", "haguruma_futa",
            "syuriken", "paneru1", "paneru1_syuriken", "paneru0_syuriken", "kaiten01",
            "kaiten10", "himo", "chiru01", "chiru10", "syuriken_omote", "syuriken_ura",
            "kaiten01syuriken", "kaiten10syuriken", "btnRight", "btnLeft", "btnMenu", "btnDown", "btnUp"
    };

    static {
        // Every table here uses nine-int rows like the background loaders. The multi-row tables
        // are exactly partFrame10 through partFrame18; all the others have a single row.
        partFrame0 = new int[][]{
                new int[]{0, 984, 40, 40, 83, 0, 0, 1, 0}
        };
        partFrame1 = new int[][]{
                new int[]{8, 6, 320, 292, 83, 0, 0, 1, 0}
        };
        partFrame2 = new int[][]{
                new int[]{26, 346, 362, 326, 83, 0, 0, 1, 0}
        };
        partFrame3 = new int[][]{
                new int[]{376, 362, 290, 286, 83, 0, 0, 1, 0}
        };
        partFrame4 = new int[][]{
                new int[]{362, 654, 332, 282, 83, 0, 0, 1, 0}
        };
        partFrame5 = new int[][]{
                new int[]{12, 660, 360, 284, 83, 0, 0, 1, 0}
        };
        partFrame6 = new int[][]{
                new int[]{748, 922, 270, 98, 83, 0, 0, 1, 0}
        };
        // This single row is the same as the last row of partFrame10. partFrame8 and partFrame9
        // likewise repeat the last rows of partFrame16 and partFrame15, except for the fifth
        // value, which is 600 there.
        partFrame7 = new int[][]{
                new int[]{658, 6, 88, 110, 83, 0, 0, 1, 0}
        };
        partFrame8 = new int[][]{
                new int[]{836, 6, 88, 110, 83, 0, 0, 1, 0}
        };
        partFrame9 = new int[][]{
                new int[]{391, 117, 88, 110, 83, 0, 0, 1, 0}
        };
        partFrame10 = new int[][]{
                new int[]{480, 6, 88, 110, 83, 0, 0, 1, 0},
                new int[]{569, 6, 88, 110, 83, 0, 0, 1, 0},
                new int[]{658, 6, 88, 110, 83, 0, 0, 1, 0}
        };
        // The x values run 569, 480, 391 downward, where partFrame10 runs 480, 569, 658 upward;
        // both step by 89 at the same y of 6.
        partFrame11 = new int[][]{
                new int[]{569, 6, 88, 110, 83, 0, 0, 1, 0},
                new int[]{480, 6, 88, 110, 83, 0, 0, 1, 0},
                new int[]{391, 6, 88, 110, 83, 0, 0, 1, 0}
        };
        partFrame12 = new int[][]{
                new int[]{830, 484, 56, 150, 120, 0, 0, 1, 0},
                new int[]{773, 484, 56, 150, 120, 0, 0, 1, 0}
        };
        // Both rows sit at y 373, 77 apart in x. The second row's fifth value is 5000 against 120
        // in the first, while partFrame14 keeps 120 in both rows.
        partFrame13 = new int[][]{
                new int[]{849, 373, 76, 82, 120, 0, 0, 1, 0},
                new int[]{926, 373, 76, 82, 5000, 0, 0, 1, 0}
        };
        partFrame14 = new int[][]{
                new int[]{849, 373, 76, 82, 120, 0, 0, 1, 0},
                new int[]{772, 373, 76, 82, 120, 0, 0, 1, 0}
        };
        // Five rows with 600 in the fifth position: the first four step right by 89 along y 117,
        // and the last returns to x 391.
        partFrame15 = new int[][]{
                new int[]{569, 117, 88, 110, 600, 0, 0, 1, 0},
                new int[]{658, 117, 88, 110, 600, 0, 0, 1, 0},
                new int[]{747, 117, 88, 110, 600, 0, 0, 1, 0},
                new int[]{836, 117, 88, 110, 600, 0, 0, 1, 0},
                new int[]{391, 117, 88, 110, 600, 0, 0, 1, 0}
        };
        partFrame16 = new int[][]{
                new int[]{391, 228, 88, 110, 600, 0, 0, 1, 0},
                new int[]{480, 228, 88, 110, 600, 0, 0, 1, 0},
                new int[]{569, 228, 88, 110, 600, 0, 0, 1, 0},
                new int[]{658, 228, 88, 110, 600, 0, 0, 1, 0},
                new int[]{836, 6, 88, 110, 600, 0, 0, 1, 0}
        };
        // This table differs from partFrame10 only in its first row, which starts at 480, 117
        // instead of 480, 6. partFrame18 is likewise partFrame11 with its first row moved to 747,
        // 6.
        partFrame17 = new int[][]{
                new int[]{480, 117, 88, 110, 83, 0, 0, 1, 0},
                new int[]{569, 6, 88, 110, 83, 0, 0, 1, 0},
                new int[]{658, 6, 88, 110, 83, 0, 0, 1, 0}
        };
        partFrame18 = new int[][]{
                new int[]{747, 6, 88, 110, 83, 0, 0, 1, 0},
                new int[]{480, 6, 88, 110, 83, 0, 0, 1, 0},
                new int[]{391, 6, 88, 110, 83, 0, 0, 1, 0}
        };
        partFrame19 = new int[][]{
                new int[]{944, 734, 34, 58, 83, 0, 0, 1, 0}
        };
        partFrame20 = new int[][]{
                new int[]{977, 734, 34, 58, 83, 0, 0, 1, 0}
        };
        partFrame21 = new int[][]{
                new int[]{951, 793, 54, 20, 83, 0, 0, 1, 0}
        };
        partFrame22 = new int[][]{
                new int[]{949, 826, 58, 34, 83, 0, 0, 1, 0}
        };
        partFrame23 = new int[][]{
                new int[]{949, 859, 58, 34, 83, 0, 0, 1, 0}
        };
        // built after the frame tables so that each sequence gets its frames
        partSprites = new FrameSequence[] {
                new FrameSequence(partFrame0),
                new FrameSequence(partFrame1),
                new FrameSequence(partFrame2),
                new FrameSequence(partFrame3),
                new FrameSequence(partFrame4),
                new FrameSequence(partFrame5),
                new FrameSequence(partFrame6),
                new FrameSequence(partFrame7),
                new FrameSequence(partFrame8),
                new FrameSequence(partFrame9),
                new FrameSequence(partFrame10),
                new FrameSequence(partFrame11),
                new FrameSequence(partFrame12),
                new FrameSequence(partFrame13),
                new FrameSequence(partFrame14),
                new FrameSequence(partFrame15),
                new FrameSequence(partFrame16),
                new FrameSequence(partFrame17),
                new FrameSequence(partFrame18),
                new FrameSequence(partFrame19),
                new FrameSequence(partFrame20),
                new FrameSequence(partFrame21),
                new FrameSequence(partFrame22),
                new FrameSequence(partFrame23)
        };
    }

    /**
     * Unlike the background loaders, this one returns false from inside the catch. Either way, a
     * failure leaves the registry without a new "parts" entry, because the put comes last.
     */
    public static boolean loadParts(HashMap textureRegistry) {
        try{
            HashMap map = new HashMap();
            for(int i=0; i<partNames.length; i++){
                map.put(partNames[i].toLowerCase(), partSprites[i]);
            }
            textureRegistry.put("Parts".toLowerCase(), map);
            return true;
        } catch(Exception e){
            return false;
        }
    }
}
