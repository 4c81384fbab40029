/*
 * Holds a fixed table of int constants that other code reads by name as layout identifiers.
 * Nothing here computes, stores or changes a value at run time, and no method exists beyond a
 * private constructor. Each constant is public static final and set from an int literal, so it is
 * a compile-time constant. Java copies such constants into every class that reads them, so a
 * changed value reaches those readers only after they are rebuilt too. The values are all distinct
 * and listed in ascending order from 2131492894 up to 2131495914, with gaps between some
 * neighbours.
 */
package com.jallenia.tools;

/**
 * Static-only holder: final blocks subclassing and the private constructor blocks instances, so
 * the constants are reached as R$layout.layoutId2131492894 and never through an object. Since each
 * field is a compile-time constant, any of them may serve as a case label in a switch, and because
 * no two values repeat, a switch listing several of them will not fail for duplicate labels.
 */
public final class R$layout {

    /**
     * Smallest value in the table. Every constant's name ends in exactly the digits of its own
     * value, so a value edited without renaming its field would leave the name and value out of
     * step, and a renamed field breaks every reader that names it.
     */
    public static final int layoutId2131492894 = 2131492894;

    /**
     * The values are not consecutive: 2131492894 + 1 = 2131492895, which no constant holds, so
     * code cannot reach the next identifier by adding 1 to the previous one or treat the table as
     * a dense range.
     */
    public static final int layoutId2131492896 = 2131492896;

    public static final int layoutId2131492897 = 2131492897;

    public static final int layoutId2131492898 = 2131492898;

    public static final int layoutId2131492899 = 2131492899;

    public static final int layoutId2131492900 = 2131492900;

    public static final int layoutId2131492901 = 2131492901;

    /**
     * Another gap: the previous constant holds 2131492901 and this one 2131492904, so 2131492902
     * and 2131492903 are absent from the table.
     */
    public static final int layoutId2131492904 = 2131492904;

    public static final int layoutId2131492905 = 2131492905;

    public static final int layoutId2131492907 = 2131492907;

    public static final int layoutId2131492908 = 2131492908;

    public static final int layoutId2131492909 = 2131492909;

    public static final int layoutId2131492910 = 2131492910;

    public static final int layoutId2131492911 = 2131492911;

    public static final int layoutId2131492912 = 2131492912;

    public static final int layoutId2131492913 = 2131492913;

    public static final int layoutId2131492914 = 2131492914;

    public static final int layoutId2131492915 = 2131492915;

    public static final int layoutId2131492916 = 2131492916;

    public static final int layoutId2131492917 = 2131492917;

    public static final int layoutId2131492919 = 2131492919;

    public static final int layoutId2131492920 = 2131492920;

    public static final int layoutId2131492921 = 2131492921;

    public static final int layoutId2131492922 = 2131492922;

    public static final int layoutId2131492923 = 2131492923;

    public static final int layoutId2131492924 = 2131492924;

    public static final int layoutId2131492925 = 2131492925;

    public static final int layoutId2131492926 = 2131492926;

    public static final int layoutId2131492927 = 2131492927;

    public static final int layoutId2131492928 = 2131492928;

    public static final int layoutId2131492929 = 2131492929;

    public static final int layoutId2131492930 = 2131492930;

    /**
     * Values still rise strictly down the list; here 2131492930 is followed by 2131492932, and the
     * ascending order means a duplicate would sit right next to its twin.
     */
    public static final int layoutId2131492932 = 2131492932;

    public static final int layoutId2131492934 = 2131492934;

    public static final int layoutId2131492936 = 2131492936;

    public static final int layoutId2131492937 = 2131492937;

    public static final int layoutId2131492938 = 2131492938;

    public static final int layoutId2131492939 = 2131492939;

    public static final int layoutId2131492940 = 2131492940;

    public static final int layoutId2131492941 = 2131492941;

    public static final int layoutId2131492942 = 2131492942;

    public static final int layoutId2131492945 = 2131492945;

    public static final int layoutId2131492946 = 2131492946;

    public static final int layoutId2131492948 = 2131492948;

    public static final int layoutId2131492951 = 2131492951;

    public static final int layoutId2131492952 = 2131492952;

    public static final int layoutId2131492953 = 2131492953;

    public static final int layoutId2131492954 = 2131492954;

    public static final int layoutId2131492955 = 2131492955;

    public static final int layoutId2131492956 = 2131492956;

    public static final int layoutId2131492957 = 2131492957;

    public static final int layoutId2131492958 = 2131492958;

    public static final int layoutId2131492959 = 2131492959;

    public static final int layoutId2131492960 = 2131492960;

    public static final int layoutId2131492961 = 2131492961;

    public static final int layoutId2131492964 = 2131492964;

    public static final int layoutId2131492969 = 2131492969;

    public static final int layoutId2131492970 = 2131492970;

    public static final int layoutId2131492971 = 2131492971;

    public static final int layoutId2131492972 = 2131492972;

    public static final int layoutId2131492973 = 2131492973;

    public static final int layoutId2131492980 = 2131492980;

    public static final int layoutId2131492982 = 2131492982;

    public static final int layoutId2131492984 = 2131492984;

    public static final int layoutId2131492985 = 2131492985;

    public static final int layoutId2131492986 = 2131492986;

    public static final int layoutId2131492987 = 2131492987;

    public static final int layoutId2131492988 = 2131492988;

    public static final int layoutId2131492989 = 2131492989;

    public static final int layoutId2131492994 = 2131492994;

    public static final int layoutId2131492995 = 2131492995;

    public static final int layoutId2131492996 = 2131492996;

    public static final int layoutId2131492997 = 2131492997;

    public static final int layoutId2131492998 = 2131492998;

    public static final int layoutId2131492999 = 2131492999;

    /**
     * Values cross from the 2131492xxx range into 2131493xxx here, still rising; 2131492999 sits
     * just before 2131493000 with no gap.
     */
    public static final int layoutId2131493000 = 2131493000;

    public static final int layoutId2131493001 = 2131493001;

    public static final int layoutId2131493002 = 2131493002;

    public static final int layoutId2131493003 = 2131493003;

    public static final int layoutId2131493004 = 2131493004;

    public static final int layoutId2131493005 = 2131493005;

    public static final int layoutId2131493007 = 2131493007;

    public static final int layoutId2131493010 = 2131493010;

    public static final int layoutId2131493011 = 2131493011;

    public static final int layoutId2131493012 = 2131493012;

    public static final int layoutId2131493013 = 2131493013;

    public static final int layoutId2131493014 = 2131493014;

    public static final int layoutId2131493015 = 2131493015;

    public static final int layoutId2131493016 = 2131493016;

    public static final int layoutId2131493017 = 2131493017;

    public static final int layoutId2131493018 = 2131493018;

    public static final int layoutId2131493019 = 2131493019;

    public static final int layoutId2131493021 = 2131493021;

    public static final int layoutId2131493022 = 2131493022;

    public static final int layoutId2131493023 = 2131493023;

    public static final int layoutId2131493024 = 2131493024;

    public static final int layoutId2131493025 = 2131493025;

    public static final int layoutId2131493026 = 2131493026;

    public static final int layoutId2131493034 = 2131493034;

    /**
     * A wider gap: the previous constant is 2131493034 and this one 2131493053, so 19 values in
     * between have no name here.
     */
    public static final int layoutId2131493053 = 2131493053;

    public static final int layoutId2131493054 = 2131493054;

    public static final int layoutId2131493055 = 2131493055;

    public static final int layoutId2131493059 = 2131493059;

    public static final int layoutId2131493060 = 2131493060;

    public static final int layoutId2131493061 = 2131493061;

    public static final int layoutId2131493062 = 2131493062;

    public static final int layoutId2131493064 = 2131493064;

    public static final int layoutId2131493065 = 2131493065;

    public static final int layoutId2131493066 = 2131493066;

    public static final int layoutId2131493067 = 2131493067;

    public static final int layoutId2131493068 = 2131493068;

    public static final int layoutId2131493070 = 2131493070;

    public static final int layoutId2131493073 = 2131493073;

    public static final int layoutId2131493076 = 2131493076;

    public static final int layoutId2131493078 = 2131493078;

    public static final int layoutId2131493079 = 2131493079;

    public static final int layoutId2131493080 = 2131493080;

    public static final int layoutId2131493081 = 2131493081;

    public static final int layoutId2131493083 = 2131493083;

    public static final int layoutId2131493086 = 2131493086;

    public static final int layoutId2131493087 = 2131493087;

    public static final int layoutId2131493091 = 2131493091;

    public static final int layoutId2131493092 = 2131493092;

    public static final int layoutId2131493094 = 2131493094;

    public static final int layoutId2131493095 = 2131493095;

    public static final int layoutId2131493098 = 2131493098;

    public static final int layoutId2131493099 = 2131493099;

    public static final int layoutId2131493100 = 2131493100;

    public static final int layoutId2131493101 = 2131493101;

    public static final int layoutId2131493102 = 2131493102;

    public static final int layoutId2131493105 = 2131493105;

    public static final int layoutId2131493106 = 2131493106;

    public static final int layoutId2131493107 = 2131493107;

    public static final int layoutId2131493108 = 2131493108;

    public static final int layoutId2131493109 = 2131493109;

    public static final int layoutId2131493110 = 2131493110;

    public static final int layoutId2131493111 = 2131493111;

    public static final int layoutId2131493112 = 2131493112;

    public static final int layoutId2131493113 = 2131493113;

    public static final int layoutId2131493114 = 2131493114;

    public static final int layoutId2131493115 = 2131493115;

    public static final int layoutId2131493116 = 2131493116;

    public static final int layoutId2131493117 = 2131493117;

    public static final int layoutId2131493118 = 2131493118;

    public static final int layoutId2131493119 = 2131493119;

    public static final int layoutId2131493120 = 2131493120;

    public static final int layoutId2131493122 = 2131493122;

    public static final int layoutId2131493123 = 2131493123;

    public static final int layoutId2131493126 = 2131493126;

    public static final int layoutId2131493127 = 2131493127;

    public static final int layoutId2131493128 = 2131493128;

    public static final int layoutId2131493129 = 2131493129;

    public static final int layoutId2131493130 = 2131493130;

    public static final int layoutId2131493131 = 2131493131;

    public static final int layoutId2131493132 = 2131493132;

    /**
     * The previous value is 2131493132 and this one 2131493140, a step of 8; the steps vary and
     * follow no fixed stride.
     */
    public static final int layoutId2131493140 = 2131493140;

    public static final int layoutId2131493141 = 2131493141;

    public static final int layoutId2131493142 = 2131493142;

    public static final int layoutId2131493143 = 2131493143;

    public static final int layoutId2131493144 = 2131493144;

    public static final int layoutId2131493145 = 2131493145;

    public static final int layoutId2131493146 = 2131493146;

    public static final int layoutId2131493147 = 2131493147;

    public static final int layoutId2131493148 = 2131493148;

    public static final int layoutId2131493149 = 2131493149;

    /**
     * After 2131493149 the next value is 2131493157, skipping 7 values, another sign that position
     * in this list gives no formula for the value.
     */
    public static final int layoutId2131493157 = 2131493157;

    public static final int layoutId2131493158 = 2131493158;

    public static final int layoutId2131493160 = 2131493160;

    public static final int layoutId2131493165 = 2131493165;

    public static final int layoutId2131493166 = 2131493166;

    public static final int layoutId2131493167 = 2131493167;

    public static final int layoutId2131493168 = 2131493168;

    public static final int layoutId2131493169 = 2131493169;

    public static final int layoutId2131493170 = 2131493170;

    public static final int layoutId2131493172 = 2131493172;

    public static final int layoutId2131493173 = 2131493173;

    public static final int layoutId2131493174 = 2131493174;

    public static final int layoutId2131493175 = 2131493175;

    public static final int layoutId2131493176 = 2131493176;

    public static final int layoutId2131493177 = 2131493177;

    public static final int layoutId2131493178 = 2131493178;

    public static final int layoutId2131493179 = 2131493179;

    public static final int layoutId2131493180 = 2131493180;

    public static final int layoutId2131493181 = 2131493181;

    public static final int layoutId2131493182 = 2131493182;

    public static final int layoutId2131493183 = 2131493183;

    public static final int layoutId2131493184 = 2131493184;

    public static final int layoutId2131493185 = 2131493185;

    public static final int layoutId2131493186 = 2131493186;

    public static final int layoutId2131493187 = 2131493187;

    public static final int layoutId2131493188 = 2131493188;

    public static final int layoutId2131493193 = 2131493193;

    public static final int layoutId2131493194 = 2131493194;

    public static final int layoutId2131493197 = 2131493197;

    public static final int layoutId2131493198 = 2131493198;

    public static final int layoutId2131493199 = 2131493199;

    public static final int layoutId2131493201 = 2131493201;

    public static final int layoutId2131493202 = 2131493202;

    public static final int layoutId2131493203 = 2131493203;

    public static final int layoutId2131493204 = 2131493204;

    public static final int layoutId2131493206 = 2131493206;

    public static final int layoutId2131493207 = 2131493207;

    public static final int layoutId2131493208 = 2131493208;

    public static final int layoutId2131493209 = 2131493209;

    public static final int layoutId2131493211 = 2131493211;

    public static final int layoutId2131493212 = 2131493212;

    public static final int layoutId2131493213 = 2131493213;

    public static final int layoutId2131493216 = 2131493216;

    public static final int layoutId2131493217 = 2131493217;

    public static final int layoutId2131493218 = 2131493218;

    public static final int layoutId2131493219 = 2131493219;

    public static final int layoutId2131493220 = 2131493220;

    public static final int layoutId2131493221 = 2131493221;

    public static final int layoutId2131493222 = 2131493222;

    public static final int layoutId2131493223 = 2131493223;

    public static final int layoutId2131493224 = 2131493224;

    public static final int layoutId2131493226 = 2131493226;

    public static final int layoutId2131493227 = 2131493227;

    public static final int layoutId2131493228 = 2131493228;

    public static final int layoutId2131493229 = 2131493229;

    public static final int layoutId2131493230 = 2131493230;

    public static final int layoutId2131493231 = 2131493231;

    public static final int layoutId2131493232 = 2131493232;

    public static final int layoutId2131493233 = 2131493233;

    /**
     * Large jump: the previous constant is 2131493233 and this one 2131493389, a difference of
     * 156, after a long run that was mostly consecutive.
     */
    public static final int layoutId2131493389 = 2131493389;

    public static final int layoutId2131493397 = 2131493397;

    public static final int layoutId2131493422 = 2131493422;

    public static final int layoutId2131493424 = 2131493424;

    public static final int layoutId2131493447 = 2131493447;

    /**
     * 2131493499 and the next constant 2131493500 are consecutive, though the constants just
     * before them are spread further apart (2131493447 to 2131493499 is a step of 52).
     */
    public static final int layoutId2131493499 = 2131493499;

    public static final int layoutId2131493500 = 2131493500;

    /**
     * Largest jump in the table: from 2131493500 to 2131495913 is 2413. This constant and the next
     * are the only two values above 2131493500.
     */
    public static final int layoutId2131495913 = 2131495913;

    /**
     * Largest value in the table. Integer.MAX_VALUE is 2147483647, and 2147483647 - 2131495914 =
     * 15987733, so every value fits in a Java int, and all of them are positive.
     */
    public static final int layoutId2131495914 = 2131495914;

    /**
     * Private and empty, so no code outside this class can create an instance and nothing runs on
     * construction; since the class has only static constants, an instance would add nothing.
     */
    private R$layout() {
    }
}
