/*
 * Groups eighteen named int constants in a final class with a private constructor, so callers use
 * them only as static fields.
 */
package com.jallenia.tools;

public final class R$color {
   public static final int colorResource1 = 2131100637;

   /**
    * Fields are listed by name as text, so colorResource10 follows colorResource1, and the suffix
    * says nothing about value order: colorResource10 is 2131099797 while colorResource11 is the
    * smaller 2131099794.
    */
   public static final int colorResource10 = 2131099797;

   public static final int colorResource11 = 2131099794;

   public static final int colorResource12 = 2131099749;

   public static final int colorResource13 = 2131100611;

   public static final int colorResource14 = 2131100601;

   public static final int colorResource15 = 2131099793;

   public static final int colorResource16 = 2131100647;

   public static final int colorResource17 = 2131099889;

   public static final int colorResource18 = 2131099762;

   public static final int colorResource2 = 2131099798;

   public static final int colorResource3 = 2131099760;

   public static final int colorResource4 = 2131100646;

   public static final int colorResource5 = 2131100589;

   public static final int colorResource6 = 2131099727;

   public static final int colorResource7 = 2131099795;

   public static final int colorResource8 = 2131099924;

   public static final int colorResource9 = 2131099799;

   private R$color() {}
}
