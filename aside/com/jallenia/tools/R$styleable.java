/*
 * Holds two kinds of constants for reading styled attributes: int arrays listing attribute
 * identifiers, and small int indices that name a position within such an array. A caller passes an
 * array to obtain attribute values, then reads the value at an index constant. An index only makes
 * sense against the array it belongs to, and nothing here records that pairing. The indices are
 * compile-time constants that callers inline, whereas the arrays are ordinary static fields read
 * at run time, and all six hold their identifiers in ascending order.
 */
package com.jallenia.tools;

public final class R$styleable {
    /**
     * Index values run from 0 to 12, and any index above 8 fits only styleableAttrSet2 (13
     * entries) or styleableAttrSet3 (67 entries).
     */
    public static final int styleableIndex1 = 9;

    public static final int styleableIndex2 = 2;

    /**
     * Values repeat: styleableIndex3, 9, 22, 23 and 31 are all 1, and 6, 11, 21, 29 and 30 are all
     * 0, so an equal number does not mean the same attribute.
     */
    public static final int styleableIndex3 = 1;

    public static final int styleableIndex4 = 10;

    public static final int styleableIndex5 = 6;

    public static final int styleableIndex6 = 0;

    public static final int styleableIndex7 = 5;

    public static final int styleableIndex8 = 3;

    public static final int styleableIndex9 = 1;

    public static final int styleableIndex10 = 3;

    public static final int styleableIndex11 = 0;

    public static final int styleableIndex12 = 6;

    public static final int styleableIndex13 = 12;

    public static final int styleableIndex14 = 2;

    public static final int styleableIndex15 = 5;

    public static final int styleableIndex16 = 8;

    public static final int styleableIndex17 = 7;

    public static final int styleableIndex18 = 5;

    public static final int styleableIndex19 = 11;

    public static final int styleableIndex20 = 4;

    public static final int styleableIndex21 = 0;

    public static final int styleableIndex22 = 1;

    public static final int styleableIndex23 = 1;

    public static final int styleableIndex24 = 2;

    public static final int styleableIndex25 = 4;

    public static final int styleableIndex26 = 3;

    public static final int styleableIndex27 = 8;

    public static final int styleableIndex28 = 7;

    public static final int styleableIndex29 = 0;

    public static final int styleableIndex30 = 0;

    public static final int styleableIndex31 = 1;

    public static final int styleableIndex32 = 3;

    /**
     * Six entries, so only indices 0 through 5 are valid here; inserting or reordering an
     * identifier would shift which attribute each matching index names.
     */
    public static final int[] styleableAttrSet1 =new int[] {2130968662, 2130969101, 2130969102, 2130969318, 2130969805, 2130970165};

    /**
     * Thirteen consecutive identifiers, so index n here names 2130970149 + n, and index 12 gives
     * 2130970161.
     */
    public static final int[] styleableAttrSet2 =new int[] {2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159, 2130970160, 2130970161};

    /**
     * Longest set at 67 ascending identifiers with gaps, so valid indices are 0 to 66, though no
     * index constant here exceeds 12.
     */
    public static final int[] styleableAttrSet3 =new int[] {2130968623, 2130968632, 2130968822, 2130968823, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969106, 2130969107, 2130969108, 2130969208, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969477, 2130969478, 2130969607, 2130969608, 2130969609, 2130969764, 2130969765, 2130969766, 2130969813, 2130969814, 2130969815, 2130970113, 2130970114, 2130970117, 2130970137, 2130970138, 2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192, 2130970370, 2130970371, 2130970372, 2130970373, 2130970374, 2130970375, 2130970376, 2130970377, 2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383, 2130970384, 2130970464};

    public static final int[] styleableAttrSet4 =new int[] {2130969838, 2130969839, 2130969840, 2130969841};

    /**
     * Nine identifiers in two consecutive runs, four from 2130969319 and five from 2130970248, so
     * index 4 lands on the first of the second run.
     */
    public static final int[] styleableAttrSet5 =new int[] {2130969319, 2130969320, 2130969321, 2130969322, 2130970248, 2130970249, 2130970250, 2130970251, 2130970252};

    /**
     * Only two entries, so just indices 0 and 1 apply.
     */
    public static final int[] styleableAttrSet6 =new int[] {2130969790, 2130969826};

    private R$styleable() {
    }
}
