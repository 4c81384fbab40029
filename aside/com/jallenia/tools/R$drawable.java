/*
 * Declares two hundred named int constants, drawableResource1 through drawableResource200, in a
 * final class whose private constructor leaves static access as the only use. Each field is static
 * final with a literal initializer, so it is a compile-time constant that javac copies into every
 * class that reads it; changing a value here has no effect on those callers until they are
 * recompiled as well. Fields appear in text order of their names, not by numeric suffix or by
 * value.
 */
package com.jallenia.tools;

public final class R$drawable {
   /**
    * The suffix is only part of the name: drawableResource1 holds 2131231800, while
    * drawableResource2, declared much further down, holds the larger 2131232134, so neither suffix
    * nor position predicts the value.
    */
   public static final int drawableResource1 = 2131231800;

   public static final int drawableResource10 = 2131231696;

   /**
    * Text ordering puts the three-digit names 100 to 109 between 10 and 11, because the character
    * after drawableResource10 decides the order; the same pattern repeats for each later group of
    * ten up to 199.
    */
   public static final int drawableResource100 = 2131232122;

   public static final int drawableResource101 = 2131231691;

   public static final int drawableResource102 = 2131231233;

   public static final int drawableResource103 = 2131231830;

   public static final int drawableResource104 = 2131232165;

   public static final int drawableResource105 = 2131231578;

   public static final int drawableResource106 = 2131232722;

   public static final int drawableResource107 = 2131231767;

   public static final int drawableResource108 = 2131232124;

   public static final int drawableResource109 = 2131232131;

   /**
    * drawableResource11 at 2131231209 and drawableResource79 at 2131231208 differ by one, so
    * neighbouring values can sit under names far apart in the list.
    */
   public static final int drawableResource11 = 2131231209;

   public static final int drawableResource110 = 2131231232;

   public static final int drawableResource111 = 2131231772;

   public static final int drawableResource112 = 2131231768;

   public static final int drawableResource113 = 2131231689;

   public static final int drawableResource114 = 2131231581;

   public static final int drawableResource115 = 2131232106;

   public static final int drawableResource116 = 2131232151;

   public static final int drawableResource117 = 2131232110;

   public static final int drawableResource118 = 2131231198;

   public static final int drawableResource119 = 2131231790;

   public static final int drawableResource12 = 2131231854;

   public static final int drawableResource120 = 2131232585;

   public static final int drawableResource121 = 2131232111;

   public static final int drawableResource122 = 2131231315;

   public static final int drawableResource123 = 2131231688;

   public static final int drawableResource124 = 2131231238;

   public static final int drawableResource125 = 2131231222;

   public static final int drawableResource126 = 2131232146;

   public static final int drawableResource127 = 2131231608;

   public static final int drawableResource128 = 2131232121;

   public static final int drawableResource129 = 2131231603;

   public static final int drawableResource13 = 2131231588;

   public static final int drawableResource130 = 2131231789;

   public static final int drawableResource131 = 2131232142;

   public static final int drawableResource132 = 2131231871;

   public static final int drawableResource133 = 2131232170;

   public static final int drawableResource134 = 2131232160;

   public static final int drawableResource135 = 2131231575;

   public static final int drawableResource136 = 2131232152;

   public static final int drawableResource137 = 2131232671;

   public static final int drawableResource138 = 2131232116;

   public static final int drawableResource139 = 2131232141;

   /**
    * drawableResource14 holds 2131232710, one step in a run of fifteen consecutive values from
    * 2131232709 (drawableResource62) to 2131232723 (drawableResource179), spread across unrelated
    * suffixes.
    */
   public static final int drawableResource14 = 2131232710;

   public static final int drawableResource140 = 2131231792;

   public static final int drawableResource141 = 2131231609;

   public static final int drawableResource142 = 2131231847;

   public static final int drawableResource143 = 2131231692;

   public static final int drawableResource144 = 2131231602;

   public static final int drawableResource145 = 2131232563;

   public static final int drawableResource146 = 2131231809;

   public static final int drawableResource147 = 2131231807;

   public static final int drawableResource148 = 2131232120;

   public static final int drawableResource149 = 2131232130;

   public static final int drawableResource15 = 2131232714;

   public static final int drawableResource150 = 2131231652;

   public static final int drawableResource151 = 2131231811;

   public static final int drawableResource152 = 2131232118;

   public static final int drawableResource153 = 2131232633;

   public static final int drawableResource154 = 2131232135;

   public static final int drawableResource155 = 2131231416;

   public static final int drawableResource156 = 2131231278;

   public static final int drawableResource157 = 2131231286;

   public static final int drawableResource158 = 2131231806;

   public static final int drawableResource159 = 2131232158;

   public static final int drawableResource16 = 2131231579;

   public static final int drawableResource160 = 2131231728;

   public static final int drawableResource161 = 2131231419;

   public static final int drawableResource162 = 2131232715;

   public static final int drawableResource163 = 2131232108;

   public static final int drawableResource164 = 2131232136;

   public static final int drawableResource165 = 2131231797;

   public static final int drawableResource166 = 2131232168;

   public static final int drawableResource167 = 2131231197;

   public static final int drawableResource168 = 2131231439;

   public static final int drawableResource169 = 2131232115;

   public static final int drawableResource17 = 2131232112;

   public static final int drawableResource170 = 2131232132;

   public static final int drawableResource171 = 2131232720;

   public static final int drawableResource172 = 2131231577;

   public static final int drawableResource173 = 2131231726;

   public static final int drawableResource174 = 2131231422;

   public static final int drawableResource175 = 2131232167;

   public static final int drawableResource176 = 2131232718;

   public static final int drawableResource177 = 2131231693;

   public static final int drawableResource178 = 2131231804;

   /**
    * drawableResource179 at 2131232723 is the largest value in the class and still lies below
    * Integer.MAX_VALUE, 2147483647, so every field here fits a signed int with no negative
    * literal.
    */
   public static final int drawableResource179 = 2131232723;

   public static final int drawableResource18 = 2131232674;

   public static final int drawableResource180 = 2131232717;

   public static final int drawableResource181 = 2131231801;

   public static final int drawableResource182 = 2131231277;

   public static final int drawableResource183 = 2131231796;

   public static final int drawableResource184 = 2131231412;

   public static final int drawableResource185 = 2131231576;

   public static final int drawableResource186 = 2131232126;

   public static final int drawableResource187 = 2131231580;

   public static final int drawableResource188 = 2131231583;

   public static final int drawableResource189 = 2131231418;

   public static final int drawableResource19 = 2131231798;

   public static final int drawableResource190 = 2131232169;

   public static final int drawableResource191 = 2131232163;

   public static final int drawableResource192 = 2131232716;

   public static final int drawableResource193 = 2131231802;

   public static final int drawableResource194 = 2131232144;

   public static final int drawableResource195 = 2131231574;

   public static final int drawableResource196 = 2131232140;

   public static final int drawableResource197 = 2131231769;

   public static final int drawableResource198 = 2131232129;

   public static final int drawableResource199 = 2131231273;

   /**
    * drawableResource2 comes after drawableResource199 because the character 2 sorts after 1;
    * drawableResource20 and drawableResource200 follow it before drawableResource21.
    */
   public static final int drawableResource2 = 2131232134;

   public static final int drawableResource20 = 2131231196;

   public static final int drawableResource200 = 2131232147;

   public static final int drawableResource21 = 2131231808;

   public static final int drawableResource22 = 2131231235;

   public static final int drawableResource23 = 2131231695;

   public static final int drawableResource24 = 2131232103;

   public static final int drawableResource25 = 2131231803;

   public static final int drawableResource26 = 2131231794;

   public static final int drawableResource27 = 2131232109;

   public static final int drawableResource28 = 2131232719;

   public static final int drawableResource29 = 2131231685;

   /**
    * drawableResource3 at 2131232564 lies between drawableResource145 at 2131232563 and
    * drawableResource66 at 2131232565, another consecutive trio under unrelated suffixes.
    */
   public static final int drawableResource3 = 2131232564;

   public static final int drawableResource30 = 2131231810;

   public static final int drawableResource31 = 2131231690;

   public static final int drawableResource32 = 2131231585;

   public static final int drawableResource33 = 2131232621;

   public static final int drawableResource34 = 2131231791;

   public static final int drawableResource35 = 2131232164;

   public static final int drawableResource36 = 2131231773;

   public static final int drawableResource37 = 2131231606;

   public static final int drawableResource38 = 2131232143;

   public static final int drawableResource39 = 2131232156;

   public static final int drawableResource4 = 2131231727;

   public static final int drawableResource40 = 2131231829;

   public static final int drawableResource41 = 2131231231;

   public static final int drawableResource42 = 2131232104;

   /**
    * drawableResource43 at 2131231175 is the smallest value; the gap to the largest, 2131232723,
    * is 1548, which bounds how far apart any two values here can be.
    */
   public static final int drawableResource43 = 2131231175;

   public static final int drawableResource44 = 2131232713;

   public static final int drawableResource45 = 2131231795;

   public static final int drawableResource46 = 2131232711;

   public static final int drawableResource47 = 2131231582;

   public static final int drawableResource48 = 2131231604;

   public static final int drawableResource49 = 2131232102;

   public static final int drawableResource5 = 2131231605;

   public static final int drawableResource50 = 2131232148;

   public static final int drawableResource51 = 2131232150;

   public static final int drawableResource52 = 2131231729;

   public static final int drawableResource53 = 2131231607;

   public static final int drawableResource54 = 2131231200;

   public static final int drawableResource55 = 2131232712;

   public static final int drawableResource56 = 2131232672;

   public static final int drawableResource57 = 2131231589;

   public static final int drawableResource58 = 2131232584;

   public static final int drawableResource59 = 2131232154;

   public static final int drawableResource6 = 2131232138;

   public static final int drawableResource60 = 2131232162;

   public static final int drawableResource61 = 2131231230;

   public static final int drawableResource62 = 2131232709;

   public static final int drawableResource63 = 2131231590;

   public static final int drawableResource64 = 2131231846;

   public static final int drawableResource65 = 2131231635;

   public static final int drawableResource66 = 2131232565;

   public static final int drawableResource67 = 2131231766;

   public static final int drawableResource68 = 2131231611;

   public static final int drawableResource69 = 2131231793;

   public static final int drawableResource7 = 2131232105;

   public static final int drawableResource70 = 2131232153;

   public static final int drawableResource71 = 2131231210;

   public static final int drawableResource72 = 2131231799;

   public static final int drawableResource73 = 2131232159;

   public static final int drawableResource74 = 2131231584;

   public static final int drawableResource75 = 2131231870;

   public static final int drawableResource76 = 2131231805;

   public static final int drawableResource77 = 2131232119;

   public static final int drawableResource78 = 2131231587;

   public static final int drawableResource79 = 2131231208;

   /**
    * drawableResource8 at 2131231234 belongs with drawableResource61, 41, 110, 102 and 22, which
    * hold 2131231230 through 2131231235 in that order, so a value run can map onto suffixes with
    * no pattern at all.
    */
   public static final int drawableResource8 = 2131231234;

   public static final int drawableResource80 = 2131231199;

   public static final int drawableResource81 = 2131231292;

   public static final int drawableResource82 = 2131231195;

   public static final int drawableResource83 = 2131232145;

   public static final int drawableResource84 = 2131231421;

   public static final int drawableResource85 = 2131231610;

   /**
    * drawableResource86 at 2131231586 falls inside a full run of seventeen consecutive values,
    * from 2131231574 under drawableResource195 to 2131231590 under drawableResource63, whose
    * members are scattered through the list.
    */
   public static final int drawableResource86 = 2131231586;

   public static final int drawableResource87 = 2131231687;

   public static final int drawableResource88 = 2131231272;

   public static final int drawableResource89 = 2131231686;

   public static final int drawableResource9 = 2131232673;

   public static final int drawableResource90 = 2131231694;

   public static final int drawableResource91 = 2131232114;

   public static final int drawableResource92 = 2131231600;

   public static final int drawableResource93 = 2131232721;

   public static final int drawableResource94 = 2131232139;

   public static final int drawableResource95 = 2131231417;

   public static final int drawableResource96 = 2131232127;

   public static final int drawableResource97 = 2131231274;

   public static final int drawableResource98 = 2131232149;

   public static final int drawableResource99 = 2131231420;

   /**
    * The private constructor stops instantiation from outside; no member needs an instance, since
    * every field is static.
    */
   private R$drawable() {}
}
