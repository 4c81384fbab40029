/*
 * Holds six string-resource identifiers as public compile-time constants in a final class whose
 * private constructor blocks instantiation, and callers get the numbers inlined when they are
 * compiled.
 */
package com.jallenia.tools;

public final class R$string {
    public static final int stringRes2131820790 = 2131820790;

    public static final int stringRes2131820614 = 2131820614;

    public static final int stringRes2131821033 = 2131821033;

    public static final int stringRes2131820644 = 2131820644;

    public static final int stringRes2131820900 = 2131820900;

    public static final int stringRes2131820899 = 2131820899;

    private R$string() {
    }
}
