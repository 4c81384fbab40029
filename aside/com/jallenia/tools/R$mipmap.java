/*
 * Holds integer identifiers for mipmap resources as public compile-time constants, one field per
 * resource, 219 in all, with each field name ending in the digits of its own value. The class has
 * the shape of a nested class R.mipmap compiled as R$mipmap, as in an Android-style R class. It
 * has no methods and no state, so other code simply reads the fields by name. Each field is static
 * final with a literal initializer, so javac copies the number into the bytecode of every class
 * that reads it. A changed value therefore reaches only callers that are recompiled.
 */
package com.jallenia.tools;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated and
 * serves purely as a namespace for the constants below.
 */
public final class R$mipmap {
    /**
     * Declaration order does not follow value order: this value, 2131624186, has its numeric
     * neighbours 2131624185 and 2131624187 declared far below, so position in the file carries no
     * meaning and a new entry can go anywhere.
     */
    public static final int mipmapRes2131624186 = 2131624186;

    public static final int mipmapRes2131624232 = 2131624232;

    public static final int mipmapRes2131624265 = 2131624265;

    public static final int mipmapRes2131624132 = 2131624132;

    public static final int mipmapRes2131624081 = 2131624081;

    public static final int mipmapRes2131624235 = 2131624235;

    public static final int mipmapRes2131624208 = 2131624208;

    public static final int mipmapRes2131623989 = 2131623989;

    public static final int mipmapRes2131624274 = 2131624274;

    public static final int mipmapRes2131624130 = 2131624130;

    public static final int mipmapRes2131624306 = 2131624306;

    public static final int mipmapRes2131623972 = 2131623972;

    public static final int mipmapRes2131624294 = 2131624294;

    public static final int mipmapRes2131624202 = 2131624202;

    public static final int mipmapRes2131624074 = 2131624074;

    public static final int mipmapRes2131624277 = 2131624277;

    public static final int mipmapRes2131624292 = 2131624292;

    public static final int mipmapRes2131624308 = 2131624308;

    public static final int mipmapRes2131624281 = 2131624281;

    public static final int mipmapRes2131624065 = 2131624065;

    public static final int mipmapRes2131624214 = 2131624214;

    public static final int mipmapRes2131624275 = 2131624275;

    public static final int mipmapRes2131624184 = 2131624184;

    public static final int mipmapRes2131623952 = 2131623952;

    /**
     * Largest value in the class, 2131624311; every other constant here lies between this and
     * mipmapRes2131623943.
     */
    public static final int mipmapRes2131624311 = 2131624311;

    public static final int mipmapRes2131624194 = 2131624194;

    public static final int mipmapRes2131623990 = 2131623990;

    public static final int mipmapRes2131624116 = 2131624116;

    public static final int mipmapRes2131624206 = 2131624206;

    public static final int mipmapRes2131624189 = 2131624189;

    public static final int mipmapRes2131624179 = 2131624179;

    public static final int mipmapRes2131624297 = 2131624297;

    public static final int mipmapRes2131624307 = 2131624307;

    public static final int mipmapRes2131624211 = 2131624211;

    public static final int mipmapRes2131624309 = 2131624309;

    public static final int mipmapRes2131624286 = 2131624286;

    public static final int mipmapRes2131624098 = 2131624098;

    public static final int mipmapRes2131624196 = 2131624196;

    public static final int mipmapRes2131624103 = 2131624103;

    public static final int mipmapRes2131624071 = 2131624071;

    public static final int mipmapRes2131624270 = 2131624270;

    public static final int mipmapRes2131624175 = 2131624175;

    public static final int mipmapRes2131624258 = 2131624258;

    public static final int mipmapRes2131624146 = 2131624146;

    public static final int mipmapRes2131624082 = 2131624082;

    public static final int mipmapRes2131624240 = 2131624240;

    public static final int mipmapRes2131624252 = 2131624252;

    public static final int mipmapRes2131624198 = 2131624198;

    public static final int mipmapRes2131623976 = 2131623976;

    public static final int mipmapRes2131624207 = 2131624207;

    /**
     * Smallest value, 2131623943; the span up to 2131624311 covers 369 numbers but only 219 are
     * declared, so a number in a gap must not be assumed to name a resource.
     */
    public static final int mipmapRes2131623943 = 2131623943;

    /**
     * Because these are constant expressions, callers may use them as switch case labels; two
     * equal values would then clash at compile time, which the naming guards against, since each
     * name embeds its value and Java forbids duplicate field names.
     */
    public static final int mipmapRes2131624280 = 2131624280;

    public static final int mipmapRes2131624181 = 2131624181;

    public static final int mipmapRes2131624278 = 2131624278;

    public static final int mipmapRes2131624310 = 2131624310;

    public static final int mipmapRes2131624068 = 2131624068;

    public static final int mipmapRes2131624080 = 2131624080;

    public static final int mipmapRes2131624205 = 2131624205;

    public static final int mipmapRes2131624245 = 2131624245;

    public static final int mipmapRes2131624247 = 2131624247;

    public static final int mipmapRes2131624134 = 2131624134;

    public static final int mipmapRes2131624085 = 2131624085;

    public static final int mipmapRes2131623970 = 2131623970;

    public static final int mipmapRes2131624279 = 2131624279;

    public static final int mipmapRes2131624273 = 2131624273;

    public static final int mipmapRes2131624299 = 2131624299;

    public static final int mipmapRes2131624075 = 2131624075;

    public static final int mipmapRes2131624267 = 2131624267;

    public static final int mipmapRes2131624251 = 2131624251;

    public static final int mipmapRes2131624256 = 2131624256;

    public static final int mipmapRes2131623975 = 2131623975;

    public static final int mipmapRes2131624276 = 2131624276;

    public static final int mipmapRes2131624076 = 2131624076;

    public static final int mipmapRes2131624200 = 2131624200;

    public static final int mipmapRes2131624095 = 2131624095;

    public static final int mipmapRes2131624266 = 2131624266;

    public static final int mipmapRes2131624302 = 2131624302;

    public static final int mipmapRes2131624136 = 2131624136;

    public static final int mipmapRes2131624094 = 2131624094;

    public static final int mipmapRes2131624178 = 2131624178;

    public static final int mipmapRes2131624250 = 2131624250;

    public static final int mipmapRes2131623973 = 2131623973;

    public static final int mipmapRes2131624185 = 2131624185;

    public static final int mipmapRes2131624254 = 2131624254;

    public static final int mipmapRes2131624070 = 2131624070;

    public static final int mipmapRes2131624203 = 2131624203;

    public static final int mipmapRes2131624191 = 2131624191;

    public static final int mipmapRes2131624220 = 2131624220;

    public static final int mipmapRes2131624073 = 2131624073;

    public static final int mipmapRes2131623971 = 2131623971;

    public static final int mipmapRes2131623969 = 2131623969;

    public static final int mipmapRes2131623998 = 2131623998;

    public static final int mipmapRes2131623945 = 2131623945;

    public static final int mipmapRes2131624242 = 2131624242;

    public static final int mipmapRes2131624057 = 2131624057;

    public static final int mipmapRes2131624093 = 2131624093;

    public static final int mipmapRes2131624072 = 2131624072;

    public static final int mipmapRes2131624100 = 2131624100;

    public static final int mipmapRes2131623992 = 2131623992;

    public static final int mipmapRes2131624099 = 2131624099;

    public static final int mipmapRes2131624298 = 2131624298;

    public static final int mipmapRes2131624111 = 2131624111;

    public static final int mipmapRes2131624216 = 2131624216;

    public static final int mipmapRes2131624077 = 2131624077;

    public static final int mipmapRes2131624288 = 2131624288;

    public static final int mipmapRes2131624236 = 2131624236;

    public static final int mipmapRes2131624003 = 2131624003;

    public static final int mipmapRes2131624226 = 2131624226;

    public static final int mipmapRes2131623994 = 2131623994;

    public static final int mipmapRes2131624246 = 2131624246;

    public static final int mipmapRes2131624032 = 2131624032;

    public static final int mipmapRes2131624223 = 2131624223;

    public static final int mipmapRes2131624104 = 2131624104;

    public static final int mipmapRes2131623978 = 2131623978;

    public static final int mipmapRes2131624199 = 2131624199;

    public static final int mipmapRes2131624259 = 2131624259;

    public static final int mipmapRes2131624064 = 2131624064;

    public static final int mipmapRes2131624289 = 2131624289;

    public static final int mipmapRes2131624140 = 2131624140;

    public static final int mipmapRes2131624224 = 2131624224;

    public static final int mipmapRes2131624229 = 2131624229;

    public static final int mipmapRes2131623977 = 2131623977;

    public static final int mipmapRes2131624145 = 2131624145;

    public static final int mipmapRes2131624143 = 2131624143;

    public static final int mipmapRes2131624102 = 2131624102;

    public static final int mipmapRes2131624296 = 2131624296;

    public static final int mipmapRes2131624067 = 2131624067;

    public static final int mipmapRes2131624209 = 2131624209;

    public static final int mipmapRes2131624248 = 2131624248;

    public static final int mipmapRes2131624212 = 2131624212;

    public static final int mipmapRes2131623968 = 2131623968;

    public static final int mipmapRes2131624304 = 2131624304;

    public static final int mipmapRes2131624174 = 2131624174;

    public static final int mipmapRes2131624269 = 2131624269;

    public static final int mipmapRes2131624213 = 2131624213;

    public static final int mipmapRes2131623999 = 2131623999;

    public static final int mipmapRes2131624101 = 2131624101;

    public static final int mipmapRes2131623991 = 2131623991;

    public static final int mipmapRes2131623974 = 2131623974;

    public static final int mipmapRes2131624243 = 2131624243;

    public static final int mipmapRes2131624088 = 2131624088;

    public static final int mipmapRes2131624222 = 2131624222;

    public static final int mipmapRes2131624300 = 2131624300;

    public static final int mipmapRes2131624079 = 2131624079;

    public static final int mipmapRes2131624173 = 2131624173;

    public static final int mipmapRes2131624239 = 2131624239;

    public static final int mipmapRes2131624204 = 2131624204;

    public static final int mipmapRes2131624263 = 2131624263;

    public static final int mipmapRes2131624255 = 2131624255;

    public static final int mipmapRes2131624305 = 2131624305;

    public static final int mipmapRes2131624061 = 2131624061;

    public static final int mipmapRes2131624249 = 2131624249;

    public static final int mipmapRes2131624272 = 2131624272;

    public static final int mipmapRes2131624218 = 2131624218;

    public static final int mipmapRes2131624238 = 2131624238;

    public static final int mipmapRes2131624177 = 2131624177;

    public static final int mipmapRes2131624092 = 2131624092;

    public static final int mipmapRes2131624201 = 2131624201;

    public static final int mipmapRes2131624108 = 2131624108;

    public static final int mipmapRes2131624078 = 2131624078;

    public static final int mipmapRes2131624264 = 2131624264;

    public static final int mipmapRes2131624195 = 2131624195;

    public static final int mipmapRes2131624193 = 2131624193;

    public static final int mipmapRes2131624221 = 2131624221;

    public static final int mipmapRes2131624228 = 2131624228;

    public static final int mipmapRes2131624096 = 2131624096;

    public static final int mipmapRes2131624197 = 2131624197;

    public static final int mipmapRes2131624219 = 2131624219;

    public static final int mipmapRes2131624271 = 2131624271;

    public static final int mipmapRes2131624233 = 2131624233;

    public static final int mipmapRes2131624002 = 2131624002;

    public static final int mipmapRes2131623996 = 2131623996;

    public static final int mipmapRes2131623997 = 2131623997;

    public static final int mipmapRes2131624192 = 2131624192;

    public static final int mipmapRes2131624253 = 2131624253;

    public static final int mipmapRes2131624133 = 2131624133;

    public static final int mipmapRes2131624021 = 2131624021;

    public static final int mipmapRes2131624282 = 2131624282;

    public static final int mipmapRes2131624210 = 2131624210;

    public static final int mipmapRes2131624234 = 2131624234;

    public static final int mipmapRes2131624183 = 2131624183;

    public static final int mipmapRes2131624261 = 2131624261;

    public static final int mipmapRes2131623954 = 2131623954;

    public static final int mipmapRes2131624059 = 2131624059;

    public static final int mipmapRes2131624217 = 2131624217;

    public static final int mipmapRes2131624230 = 2131624230;

    public static final int mipmapRes2131624287 = 2131624287;

    public static final int mipmapRes2131624063 = 2131624063;

    public static final int mipmapRes2131624131 = 2131624131;

    public static final int mipmapRes2131624058 = 2131624058;

    public static final int mipmapRes2131624260 = 2131624260;

    public static final int mipmapRes2131624285 = 2131624285;

    public static final int mipmapRes2131624110 = 2131624110;

    public static final int mipmapRes2131624190 = 2131624190;

    public static final int mipmapRes2131624291 = 2131624291;

    public static final int mipmapRes2131624284 = 2131624284;

    public static final int mipmapRes2131624187 = 2131624187;

    public static final int mipmapRes2131624301 = 2131624301;

    public static final int mipmapRes2131623995 = 2131623995;

    public static final int mipmapRes2131624182 = 2131624182;

    public static final int mipmapRes2131624001 = 2131624001;

    public static final int mipmapRes2131624062 = 2131624062;

    public static final int mipmapRes2131624225 = 2131624225;

    public static final int mipmapRes2131624066 = 2131624066;

    public static final int mipmapRes2131624069 = 2131624069;

    public static final int mipmapRes2131624018 = 2131624018;

    public static final int mipmapRes2131624262 = 2131624262;

    public static final int mipmapRes2131624295 = 2131624295;

    public static final int mipmapRes2131624257 = 2131624257;

    public static final int mipmapRes2131624283 = 2131624283;

    public static final int mipmapRes2131624188 = 2131624188;

    public static final int mipmapRes2131624241 = 2131624241;

    public static final int mipmapRes2131624060 = 2131624060;

    public static final int mipmapRes2131624237 = 2131624237;

    public static final int mipmapRes2131624144 = 2131624144;

    public static final int mipmapRes2131624227 = 2131624227;

    public static final int mipmapRes2131623993 = 2131623993;

    public static final int mipmapRes2131624244 = 2131624244;

    public static final int mipmapRes2131624303 = 2131624303;

    /**
     * Declaring this private constructor also stops Java from adding the public default
     * constructor it would otherwise generate.
     */
    private R$mipmap() {
    }
}
