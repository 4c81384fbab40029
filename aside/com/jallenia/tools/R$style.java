/*
 * Holds eleven style-resource identifiers as compile-time constants in a final, non-instantiable
 * class, and readers inline the values when compiled.
 */
package com.jallenia.tools;

public final class R$style {
    /**
     * Declaration order differs from value order, for example 2131886436 here precedes 2131886084,
     * so nothing may rely on position.
     */
    public static final int styleRes2131886436 = 2131886436;

    public static final int styleRes2131886380 = 2131886380;

    public static final int styleRes2131886084 = 2131886084;

    public static final int styleRes2131886411 = 2131886411;

    public static final int styleRes2131886439 = 2131886439;

    public static final int styleRes2131886433 = 2131886433;

    public static final int styleRes2131886399 = 2131886399;

    public static final int styleRes2131886379 = 2131886379;

    public static final int styleRes2131886388 = 2131886388;

    public static final int styleRes2131886440 = 2131886440;

    public static final int styleRes2131886387 = 2131886387;

    private R$style() {
    }
}
