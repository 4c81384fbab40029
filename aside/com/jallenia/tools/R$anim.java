/*
 * Holds two int constants in a final class that cannot be instantiated.
 */
package com.jallenia.tools;

public final class R$anim {
   public static final int animResource1 = 2130771984;

   public static final int animResource2 = 2130771985;

   private R$anim() {}
}
