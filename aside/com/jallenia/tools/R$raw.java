/*
 * Holds a single raw-resource identifier as a compile-time constant in a final class that cannot
 * be instantiated.
 */
package com.jallenia.tools;

public final class R$raw {
    public static final int rawRes2131755011 = 2131755011;

    private R$raw() {
    }
}
