/*
 * Builds a lookup from symbolic names to integer ids, and keeps a fixed list of value names whose
 * ids are their positions. Each table is a flat array of alternating name and decimal-id strings.
 * The constructor walks every table in tableOfTables order and parses the ids into idMap, and the
 * first table to mention a name wins. valueId reads that per-instance map, while valueCount and
 * valueName read the static valueNames array and need no instance.
 */
package com.peltatra.smartroom03.item;

import java.util.HashMap;
import java.util.Map;

public
class ItemIdTable
{
    /**
     * Master item list: each even index holds a name and the next odd index holds its id as a
     * decimal string, which the constructor parses with Integer.valueOf. Ids here run from 0 to
     * 24.
     */
    private static
    final String[]
    itemTable = { "ITEM_NONE", "0",
                  "ITEM_Key_A", "1",
                  "ITEM_Kunai", "2",
                  "ITEM_Key_B", "3",
                  "ITEM_Key_C", "4",
                  "ITEM_Baru", "5",
                  "ITEM_WoodKey_A", "6",
                  "ITEM_Syuriken", "7",
                  "ITEM_WoodKey_B", "8",
                  "ITEM_Zenmai", "9",
                  "ITEM_Tetubin", "10",
                  "ITEM_Macchi", "11",
                  "ITEM_Hisyaku", "12",
                  "ITEM_Hisyaku2", "13",
                  "ITEM_Yumiya", "14",
                  "ITEM_Yumiya2", "15",
                  "ITEM_Rousoku", "16",
                  "ITEM_Hashigo", "17",
                  "ITEM_Cyakkazai", "18",
                  "ITEM_Haguruma", "19",
                  "ITEM_Karakuri", "20",
                  "ITEM_Kuranku", "21",
                  "ITEM_Katana", "22",
                  "ITEM_Hisyaku3", "23",
                  "ITEM_Yumi", "24" }
    ;

    private static
    final String[]
    itemNoneTable = { "ITEM_NONE", "0" }
    ;
    /**
     * The smaller groups renumber their items from 0, but itemTable is scanned first, so those ids
     * never reach idMap. For example, ITEM_Key_B keeps 3 from itemTable rather than 1 from
     * itemKeyBZenmaiTable.
     */
    private static
    final String[]
    itemKeyAKunaiTable = { "ITEM_NONE", "0",
                           "ITEM_Key_A", "1",
                           "ITEM_Kunai", "2"
                         }
    ;
    private static
    final String[]
    itemKeyBZenmaiTable = { "ITEM_NONE", "0",
                            "ITEM_Key_B", "1",
                            "ITEM_Zenmai", "2"
                          }
    ;
    private static
    final String[]
    itemKeyCTable = { "ITEM_NONE", "0",
                      "ITEM_Key_C", "1",
                    }
    ;
    private static
    final String[]
    itemBaruTable = { "ITEM_NONE", "0",
                      "ITEM_Baru", "1",
                    }
    ;
    private static
    final String[]
    itemWoodKeyASyurikenTable = { "ITEM_NONE", "0",
                                  "ITEM_WoodKey_A", "1",
                                  "ITEM_Syuriken", "2"
                                }
    ;
    private static
    final String[]
    itemWoodKeyBTable = { "ITEM_NONE", "0",
                          "ITEM_WoodKey_B", "1",
                        }
    ;
    private static
    final String[]
    itemTetubinTable = { "ITEM_NONE", "0",
                         "ITEM_Tetubin", "1"
                       }
    ;
    private static
    final String[]
    itemMacchiTable = { "ITEM_NONE", "0",
                        "ITEM_Macchi", "1",
                      }
    ;
    private static
    final String[]
    itemHisyakuTable = { "ITEM_NONE", "0",
                         "ITEM_Hisyaku", "1",
                         "ITEM_Hisyaku2", "2",
                         "ITEM_Hisyaku3", "3"
                       }
    ;
    private static
    final String[]
    itemYumiyaTable = { "ITEM_NONE", "0",
                        "ITEM_Yumiya", "1",
                        "ITEM_Yumiya2", "2",
                        "ITEM_Yumi", "3"
                      }
    ;
    private static
    final String[]
    itemRousokuTable = { "ITEM_NONE", "0",
                         "ITEM_Rousoku", "1",
                         "ITEM_Hashigo", "2",
                         "ITEM_Cyakkazai", "3",
                         "ITEM_Haguruma", "4"
                       }
    ;
    private static
    final String[]
    itemKarakuriTable = { "ITEM_NONE", "0",
                          "ITEM_Karakuri", "1",
                          "ITEM_Kuranku", "2",
                          "ITEM_Katana", "3"
                        }
    ;
    /**
     * These names appear in no earlier table, so these ids are the ones stored; MINIGAME_KUNAI
     * resolves to 1.
     */
    private static
    final String[]
    minigameTable = { "MINIGAME_NONE", "0",
                      "MINIGAME_KUNAI", "1",
                      "MINIGAME_GLIDPANEL", "2"
                    };
    /**
     * The four number tables share the one name NUM_0, so only the first adds an entry, mapping it
     * to 0.
     */
    private static
    final String[]
    numTable1 = { "NUM_0", "0" }
    ;
    private static
    final String[]
    numTable2 = { "NUM_0", "0" }
    ;
    private static
    final String[]
    numTable3 = { "NUM_0", "0" }
    ;
    private static
    final String[]
    numTable4 = { "NUM_0", "0" }
    ;
    /**
     * The SEQ_ names appear only in this table, so they load with ids 0 to 22 as written.
     */
    private static
    final String[]
    sequenceTable = { "SEQ_NONE", "0",
                      "SEQ_Opening", "1",
                      "SEQ_GameOver", "2",
                      "SEQ_zenmai", "3",
                      "SEQ_shinobi", "4",
                      "SEQ_warenai", "5",
                      "SEQ_kura_miss", "6",
                      "SEQ_kaidan", "7",
                      "SEQ_hashi", "8",
                      "SEQ_Escape", "9",
                      "SEQ_jibaku", "10",
                      "SEQ_kaiten01", "11",
                      "SEQ_kaiten10", "12",
                      "SEQ_kaiten01baru", "13",
                      "SEQ_kaiten01yumi", "14",
                      "SEQ_chi_kaiten01", "15",
                      "SEQ_chi_kaiten10", "16",
                      "SEQ_syuriken_omote", "17",
                      "SEQ_syuriken_ura", "18",
                      "SEQ_chi_kaiten01s", "19",
                      "SEQ_chi_kaiten10s", "20",
                      "SEQ_kunai", "21",
                      "SEQ_door_break", "22"
                    };
    /**
     * Order sets precedence: the constructor inserts a name only on its first appearance, so
     * itemTable must stay first for items to keep their ids from it.
     */
    private static
    final String[][]
    tableOfTables = { itemTable,
                      itemNoneTable,
                      itemKeyAKunaiTable,
                      itemKeyBZenmaiTable,
                      itemKeyCTable,
                      itemBaruTable,
                      itemWoodKeyASyurikenTable,
                      itemWoodKeyBTable,
                      itemTetubinTable,
                      itemMacchiTable,
                      itemHisyakuTable,
                      itemYumiyaTable,
                      itemRousokuTable,
                      itemKarakuriTable,
                      minigameTable,
                      numTable1,
                      numTable2,
                      numTable3,
                      numTable4,
                      sequenceTable
                    }
    ;

    /**
     * Positional list where a value's id is its index, so VAL_MINIGAME is 14 and VAL_SEQUENCE is
     * 19. These names are not loaded into idMap.
     */
    private static
    final String[]
    valueNames = { "VAL_USING_ITEM",
                   "VAL_DETAIL_ITEM",
                   "VAL_ITEM_SLOT1",
                   "VAL_ITEM_SLOT2",
                   "VAL_ITEM_SLOT3",
                   "VAL_ITEM_SLOT4",
                   "VAL_ITEM_SLOT5",
                   "VAL_ITEM_SLOT6",
                   "VAL_ITEM_SLOT7",
                   "VAL_ITEM_SLOT8",
                   "VAL_ITEM_SLOT9",
                   "VAL_ITEM_SLOT10",
                   "VAL_ITEM_SLOT11",
                   "VAL_ITEM_SLOT12",
                   "VAL_MINIGAME",
                   "VAL_PLAY_TIME",
                   "VAL_MOVE_TIME",
                   "VAL_MINIGAME_INPUT_GRID",
                   "VAL_MINIGAME_INPUT_KUNAI",
                   "VAL_SEQUENCE",
                 }
    ;

    /**
     * Raw map from name to Integer id, filled in the constructor and only read by valueId.
     */
    private Map idMap = new HashMap();
    public static
    int valueCount() {
        return valueNames.length;
    }

    /**
     * Returns the name at position id, or null when id is negative or at least valueCount(). A
     * negative id throws an out-of-bounds exception that is caught here. For example,
     * valueName(14) gives VAL_MINIGAME and valueName(20) gives null.
     */
    public static
    String valueName (int id)
    {   String ret = null;
        try {
            Debug: {
                // With assertions enabled, an id past the end raises an AssertionError, which is
                // not an Exception and so escapes the catch. Otherwise the labeled break leaves
                // ret null.
                if (valueNames.length <= id) {
                    assert false;
                    break Debug;
                }
                ret = valueNames[id];
            }
        } catch (Exception e) {
            ;
        }
        return ret;
    }

    /**
     * Looks up a name loaded by the constructor; for example, ITEM_Kunai gives 2 and ITEM_Key_B
     * gives 3. For an unknown name, get returns null and intValue then throws a
     * NullPointerException. The catch turns that into -1, or into an AssertionError when
     * assertions are enabled.
     */
    public final
    int valueId(String valueName)
    {   int ret = -1;
        try {
            ret = ((Integer) idMap.get(valueName)).intValue();
        } catch (Exception e) {
            e.getMessage();
            assert false;
        }
        return ret;
    }

    public ItemIdTable()
    {
        try {
            for (int i = 0; i < tableOfTables.length; ++ i) {
                // Stepping by two keeps j on a name and j+1 on its id. An odd-length table would
                // make j+1 run past the end and stop loading through the catch.
                for (int j = 0; j < tableOfTables[i].length; j += 2) {
                    String name;
                    // A null name ends the scan of the current table early.
                    if (tableOfTables[i][j] == null) {
                        break;
                    }
                    name = tableOfTables[i][j];
                    // Keeps the first id seen for each name, so later duplicates, such as
                    // ITEM_NONE in every item group, are skipped.
                    if (idMap.get(name) == null) {
                        idMap.put(name,
                                Integer.valueOf(tableOfTables[i][j+1]));
                    }
                }
            }
        } catch (Exception e) {
            // A malformed id string makes Integer.valueOf throw NumberFormatException. That
            // abandons all remaining entries and leaves idMap partly filled.
            e.getMessage();
            assert false;
        }
    }
}
