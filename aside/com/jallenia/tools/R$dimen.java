/*
 * Holds eleven static final int constants that javac copies into each class using them.
 */
package com.jallenia.tools;

public final class R$dimen {
   /**
    * Values 2131166363 to 2131166366 sit under suffixes 6, 1, 5 and 10, so suffix order does not
    * follow value order.
    */
   public static final int dimenResource1 = 2131166364;

   public static final int dimenResource10 = 2131166366;

   public static final int dimenResource11 = 2131166329;

   public static final int dimenResource2 = 2131166114;

   public static final int dimenResource3 = 2131165282;

   public static final int dimenResource4 = 2131166332;

   public static final int dimenResource5 = 2131166365;

   public static final int dimenResource6 = 2131166363;

   public static final int dimenResource7 = 2131166331;

   public static final int dimenResource8 = 2131165283;

   public static final int dimenResource9 = 2131166330;

   private R$dimen() {}
}
