/*
 * Holds 598 public int values, named layout_1 through layout_598, that other code reads by their
 * static names. The type has no methods and no per-instance state, so nothing here depends on the
 * order of calls.
 */
package com.jallenia.junk;

/**
 * Because the class is final, it cannot be subclassed. No constructor is declared, so Java
 * supplies a public no-argument one, but an instance adds nothing because every field is static.
 * The number at the end of each name is part of the identifier, not an index. No array or lookup
 * links a number to its field, so code that needs field N must name it directly or use reflection.
 */
public final class R$layout {
  /**
   * No field here has an initializer in its declaration, so under Java's rules none is a constant
   * variable. Callers read each value at run time instead of compiling it into their own code, and
   * these fields cannot be used as case labels in a switch. Because each field is final, it can be
   * assigned only once, and no other class can change it.
   */
  public static final int layout_1;
  
  public static final int layout_2;
  
  public static final int layout_3;
  
  public static final int layout_4;
  
  public static final int layout_5;
  
  public static final int layout_6;
  
  public static final int layout_7;
  
  public static final int layout_8;
  
  public static final int layout_9;
  
  public static final int layout_10;
  
  public static final int layout_11;
  
  public static final int layout_12;
  
  public static final int layout_13;
  
  public static final int layout_14;
  
  public static final int layout_15;
  
  public static final int layout_16;
  
  public static final int layout_17;
  
  public static final int layout_18;
  
  public static final int layout_19;
  
  public static final int layout_20;
  
  public static final int layout_21;
  
  public static final int layout_22;
  
  public static final int layout_23;
  
  public static final int layout_24;
  
  public static final int layout_25;
  
  public static final int layout_26;
  
  public static final int layout_27;
  
  public static final int layout_28;
  
  public static final int layout_29;
  
  public static final int layout_30;
  
  public static final int layout_31;
  
  public static final int layout_32;
  
  public static final int layout_33;
  
  public static final int layout_34;
  
  public static final int layout_35;
  
  public static final int layout_36;
  
  public static final int layout_37;
  
  public static final int layout_38;
  
  public static final int layout_39;
  
  public static final int layout_40;
  
  public static final int layout_41;
  
  public static final int layout_42;
  
  public static final int layout_43;
  
  public static final int layout_44;
  
  public static final int layout_45;
  
  public static final int layout_46;
  
  public static final int layout_47;
  
  public static final int layout_48;
  
  public static final int layout_49;
  
  public static final int layout_50;
  
  public static final int layout_51;
  
  public static final int layout_52;
  
  public static final int layout_53;
  
  public static final int layout_54;
  
  public static final int layout_55;
  
  public static final int layout_56;
  
  public static final int layout_57;
  
  public static final int layout_58;
  
  public static final int layout_59;
  
  public static final int layout_60;
  
  public static final int layout_61;
  
  public static final int layout_62;
  
  public static final int layout_63;
  
  public static final int layout_64;
  
  public static final int layout_65;
  
  public static final int layout_66;
  
  public static final int layout_67;
  
  public static final int layout_68;
  
  public static final int layout_69;
  
  public static final int layout_70;
  
  public static final int layout_71;
  
  public static final int layout_72;
  
  public static final int layout_73;
  
  public static final int layout_74;
  
  public static final int layout_75;
  
  public static final int layout_76;
  
  public static final int layout_77;
  
  public static final int layout_78;
  
  public static final int layout_79;
  
  public static final int layout_80;
  
  public static final int layout_81;
  
  public static final int layout_82;
  
  public static final int layout_83;
  
  public static final int layout_84;
  
  public static final int layout_85;
  
  public static final int layout_86;
  
  public static final int layout_87;
  
  public static final int layout_88;
  
  public static final int layout_89;
  
  public static final int layout_90;
  
  public static final int layout_91;
  
  public static final int layout_92;
  
  public static final int layout_93;
  
  public static final int layout_94;
  
  public static final int layout_95;
  
  public static final int layout_96;
  
  public static final int layout_97;
  
  public static final int layout_98;
  
  public static final int layout_99;
  
  public static final int layout_100;
  
  public static final int layout_101;
  
  public static final int layout_102;
  
  public static final int layout_103;
  
  public static final int layout_104;
  
  public static final int layout_105;
  
  public static final int layout_106;
  
  public static final int layout_107;
  
  public static final int layout_108;
  
  public static final int layout_109;
  
  public static final int layout_110;
  
  public static final int layout_111;
  
  public static final int layout_112;
  
  public static final int layout_113;
  
  public static final int layout_114;
  
  public static final int layout_115;
  
  public static final int layout_116;
  
  public static final int layout_117;
  
  public static final int layout_118;
  
  public static final int layout_119;
  
  public static final int layout_120;
  
  public static final int layout_121;
  
  public static final int layout_122;
  
  public static final int layout_123;
  
  public static final int layout_124;
  
  public static final int layout_125;
  
  public static final int layout_126;
  
  public static final int layout_127;
  
  public static final int layout_128;
  
  public static final int layout_129;
  
  public static final int layout_130;
  
  public static final int layout_131;
  
  public static final int layout_132;
  
  public static final int layout_133;
  
  public static final int layout_134;
  
  public static final int layout_135;
  
  public static final int layout_136;
  
  public static final int layout_137;
  
  public static final int layout_138;
  
  public static final int layout_139;
  
  public static final int layout_140;
  
  public static final int layout_141;
  
  public static final int layout_142;
  
  public static final int layout_143;
  
  public static final int layout_144;
  
  public static final int layout_145;
  
  public static final int layout_146;
  
  public static final int layout_147;
  
  public static final int layout_148;
  
  public static final int layout_149;
  
  public static final int layout_150;
  
  public static final int layout_151;
  
  public static final int layout_152;
  
  public static final int layout_153;
  
  public static final int layout_154;
  
  public static final int layout_155;
  
  public static final int layout_156;
  
  public static final int layout_157;
  
  public static final int layout_158;
  
  public static final int layout_159;
  
  public static final int layout_160;
  
  public static final int layout_161;
  
  public static final int layout_162;
  
  public static final int layout_163;
  
  public static final int layout_164;
  
  public static final int layout_165;
  
  public static final int layout_166;
  
  public static final int layout_167;
  
  public static final int layout_168;
  
  public static final int layout_169;
  
  public static final int layout_170;
  
  public static final int layout_171;
  
  public static final int layout_172;
  
  public static final int layout_173;
  
  public static final int layout_174;
  
  public static final int layout_175;
  
  public static final int layout_176;
  
  public static final int layout_177;
  
  public static final int layout_178;
  
  public static final int layout_179;
  
  public static final int layout_180;
  
  public static final int layout_181;
  
  public static final int layout_182;
  
  public static final int layout_183;
  
  public static final int layout_184;
  
  public static final int layout_185;
  
  public static final int layout_186;
  
  public static final int layout_187;
  
  public static final int layout_188;
  
  public static final int layout_189;
  
  public static final int layout_190;
  
  public static final int layout_191;
  
  public static final int layout_192;
  
  public static final int layout_193;
  
  public static final int layout_194;
  
  public static final int layout_195;
  
  public static final int layout_196;
  
  public static final int layout_197;
  
  public static final int layout_198;
  
  public static final int layout_199;
  
  public static final int layout_200;
  
  public static final int layout_201;
  
  public static final int layout_202;
  
  public static final int layout_203;
  
  public static final int layout_204;
  
  public static final int layout_205;
  
  public static final int layout_206;
  
  public static final int layout_207;
  
  public static final int layout_208;
  
  public static final int layout_209;
  
  public static final int layout_210;
  
  public static final int layout_211;
  
  public static final int layout_212;
  
  public static final int layout_213;
  
  public static final int layout_214;
  
  public static final int layout_215;
  
  public static final int layout_216;
  
  public static final int layout_217;
  
  public static final int layout_218;
  
  public static final int layout_219;
  
  public static final int layout_220;
  
  public static final int layout_221;
  
  public static final int layout_222;
  
  public static final int layout_223;
  
  public static final int layout_224;
  
  public static final int layout_225;
  
  public static final int layout_226;
  
  public static final int layout_227;
  
  public static final int layout_228;
  
  public static final int layout_229;
  
  public static final int layout_230;
  
  public static final int layout_231;
  
  public static final int layout_232;
  
  public static final int layout_233;
  
  public static final int layout_234;
  
  public static final int layout_235;
  
  public static final int layout_236;
  
  public static final int layout_237;
  
  public static final int layout_238;
  
  public static final int layout_239;
  
  public static final int layout_240;
  
  public static final int layout_241;
  
  public static final int layout_242;
  
  public static final int layout_243;
  
  public static final int layout_244;
  
  public static final int layout_245;
  
  public static final int layout_246;
  
  public static final int layout_247;
  
  public static final int layout_248;
  
  public static final int layout_249;
  
  public static final int layout_250;
  
  public static final int layout_251;
  
  public static final int layout_252;
  
  public static final int layout_253;
  
  public static final int layout_254;
  
  public static final int layout_255;
  
  public static final int layout_256;
  
  public static final int layout_257;
  
  public static final int layout_258;
  
  public static final int layout_259;
  
  public static final int layout_260;
  
  public static final int layout_261;
  
  public static final int layout_262;
  
  public static final int layout_263;
  
  public static final int layout_264;
  
  public static final int layout_265;
  
  public static final int layout_266;
  
  public static final int layout_267;
  
  public static final int layout_268;
  
  public static final int layout_269;
  
  public static final int layout_270;
  
  public static final int layout_271;
  
  public static final int layout_272;
  
  public static final int layout_273;
  
  public static final int layout_274;
  
  public static final int layout_275;
  
  public static final int layout_276;
  
  public static final int layout_277;
  
  public static final int layout_278;
  
  public static final int layout_279;
  
  public static final int layout_280;
  
  public static final int layout_281;
  
  public static final int layout_282;
  
  public static final int layout_283;
  
  public static final int layout_284;
  
  public static final int layout_285;
  
  public static final int layout_286;
  
  public static final int layout_287;
  
  public static final int layout_288;
  
  public static final int layout_289;
  
  public static final int layout_290;
  
  public static final int layout_291;
  
  public static final int layout_292;
  
  public static final int layout_293;
  
  public static final int layout_294;
  
  public static final int layout_295;
  
  public static final int layout_296;
  
  public static final int layout_297;
  
  public static final int layout_298;
  
  public static final int layout_299;
  
  /**
   * The names run without a gap from 1 to 598 in declaration order. Renaming or removing one
   * breaks every source reference to that name at compile time, while adding a field under a new
   * name leaves existing callers untouched.
   */
  public static final int layout_300;
  
  public static final int layout_301;
  
  public static final int layout_302;
  
  public static final int layout_303;
  
  public static final int layout_304;
  
  public static final int layout_305;
  
  public static final int layout_306;
  
  public static final int layout_307;
  
  public static final int layout_308;
  
  public static final int layout_309;
  
  public static final int layout_310;
  
  public static final int layout_311;
  
  public static final int layout_312;
  
  public static final int layout_313;
  
  public static final int layout_314;
  
  public static final int layout_315;
  
  public static final int layout_316;
  
  public static final int layout_317;
  
  public static final int layout_318;
  
  public static final int layout_319;
  
  public static final int layout_320;
  
  public static final int layout_321;
  
  public static final int layout_322;
  
  public static final int layout_323;
  
  public static final int layout_324;
  
  public static final int layout_325;
  
  public static final int layout_326;
  
  public static final int layout_327;
  
  public static final int layout_328;
  
  public static final int layout_329;
  
  public static final int layout_330;
  
  public static final int layout_331;
  
  public static final int layout_332;
  
  public static final int layout_333;
  
  public static final int layout_334;
  
  public static final int layout_335;
  
  public static final int layout_336;
  
  public static final int layout_337;
  
  public static final int layout_338;
  
  public static final int layout_339;
  
  public static final int layout_340;
  
  public static final int layout_341;
  
  public static final int layout_342;
  
  public static final int layout_343;
  
  public static final int layout_344;
  
  public static final int layout_345;
  
  public static final int layout_346;
  
  public static final int layout_347;
  
  public static final int layout_348;
  
  public static final int layout_349;
  
  public static final int layout_350;
  
  public static final int layout_351;
  
  public static final int layout_352;
  
  public static final int layout_353;
  
  public static final int layout_354;
  
  public static final int layout_355;
  
  public static final int layout_356;
  
  public static final int layout_357;
  
  public static final int layout_358;
  
  public static final int layout_359;
  
  public static final int layout_360;
  
  public static final int layout_361;
  
  public static final int layout_362;
  
  public static final int layout_363;
  
  public static final int layout_364;
  
  public static final int layout_365;
  
  public static final int layout_366;
  
  public static final int layout_367;
  
  public static final int layout_368;
  
  public static final int layout_369;
  
  public static final int layout_370;
  
  public static final int layout_371;
  
  public static final int layout_372;
  
  public static final int layout_373;
  
  public static final int layout_374;
  
  public static final int layout_375;
  
  public static final int layout_376;
  
  public static final int layout_377;
  
  public static final int layout_378;
  
  public static final int layout_379;
  
  public static final int layout_380;
  
  public static final int layout_381;
  
  public static final int layout_382;
  
  public static final int layout_383;
  
  public static final int layout_384;
  
  public static final int layout_385;
  
  public static final int layout_386;
  
  public static final int layout_387;
  
  public static final int layout_388;
  
  public static final int layout_389;
  
  public static final int layout_390;
  
  public static final int layout_391;
  
  public static final int layout_392;
  
  public static final int layout_393;
  
  public static final int layout_394;
  
  public static final int layout_395;
  
  public static final int layout_396;
  
  public static final int layout_397;
  
  public static final int layout_398;
  
  public static final int layout_399;
  
  public static final int layout_400;
  
  public static final int layout_401;
  
  public static final int layout_402;
  
  public static final int layout_403;
  
  public static final int layout_404;
  
  public static final int layout_405;
  
  public static final int layout_406;
  
  public static final int layout_407;
  
  public static final int layout_408;
  
  public static final int layout_409;
  
  public static final int layout_410;
  
  public static final int layout_411;
  
  public static final int layout_412;
  
  public static final int layout_413;
  
  public static final int layout_414;
  
  public static final int layout_415;
  
  public static final int layout_416;
  
  public static final int layout_417;
  
  public static final int layout_418;
  
  public static final int layout_419;
  
  public static final int layout_420;
  
  public static final int layout_421;
  
  public static final int layout_422;
  
  public static final int layout_423;
  
  public static final int layout_424;
  
  public static final int layout_425;
  
  public static final int layout_426;
  
  public static final int layout_427;
  
  public static final int layout_428;
  
  public static final int layout_429;
  
  public static final int layout_430;
  
  public static final int layout_431;
  
  public static final int layout_432;
  
  public static final int layout_433;
  
  public static final int layout_434;
  
  public static final int layout_435;
  
  public static final int layout_436;
  
  public static final int layout_437;
  
  public static final int layout_438;
  
  public static final int layout_439;
  
  public static final int layout_440;
  
  public static final int layout_441;
  
  public static final int layout_442;
  
  public static final int layout_443;
  
  public static final int layout_444;
  
  public static final int layout_445;
  
  public static final int layout_446;
  
  public static final int layout_447;
  
  public static final int layout_448;
  
  public static final int layout_449;
  
  public static final int layout_450;
  
  public static final int layout_451;
  
  public static final int layout_452;
  
  public static final int layout_453;
  
  public static final int layout_454;
  
  public static final int layout_455;
  
  public static final int layout_456;
  
  public static final int layout_457;
  
  public static final int layout_458;
  
  public static final int layout_459;
  
  public static final int layout_460;
  
  public static final int layout_461;
  
  public static final int layout_462;
  
  public static final int layout_463;
  
  public static final int layout_464;
  
  public static final int layout_465;
  
  public static final int layout_466;
  
  public static final int layout_467;
  
  public static final int layout_468;
  
  public static final int layout_469;
  
  public static final int layout_470;
  
  public static final int layout_471;
  
  public static final int layout_472;
  
  public static final int layout_473;
  
  public static final int layout_474;
  
  public static final int layout_475;
  
  public static final int layout_476;
  
  public static final int layout_477;
  
  public static final int layout_478;
  
  public static final int layout_479;
  
  public static final int layout_480;
  
  public static final int layout_481;
  
  public static final int layout_482;
  
  public static final int layout_483;
  
  public static final int layout_484;
  
  public static final int layout_485;
  
  public static final int layout_486;
  
  public static final int layout_487;
  
  public static final int layout_488;
  
  public static final int layout_489;
  
  public static final int layout_490;
  
  public static final int layout_491;
  
  public static final int layout_492;
  
  public static final int layout_493;
  
  public static final int layout_494;
  
  public static final int layout_495;
  
  public static final int layout_496;
  
  public static final int layout_497;
  
  public static final int layout_498;
  
  public static final int layout_499;
  
  public static final int layout_500;
  
  public static final int layout_501;
  
  public static final int layout_502;
  
  public static final int layout_503;
  
  public static final int layout_504;
  
  public static final int layout_505;
  
  public static final int layout_506;
  
  public static final int layout_507;
  
  public static final int layout_508;
  
  public static final int layout_509;
  
  public static final int layout_510;
  
  public static final int layout_511;
  
  public static final int layout_512;
  
  public static final int layout_513;
  
  public static final int layout_514;
  
  public static final int layout_515;
  
  public static final int layout_516;
  
  public static final int layout_517;
  
  public static final int layout_518;
  
  public static final int layout_519;
  
  public static final int layout_520;
  
  public static final int layout_521;
  
  public static final int layout_522;
  
  public static final int layout_523;
  
  public static final int layout_524;
  
  public static final int layout_525;
  
  public static final int layout_526;
  
  public static final int layout_527;
  
  public static final int layout_528;
  
  public static final int layout_529;
  
  public static final int layout_530;
  
  public static final int layout_531;
  
  public static final int layout_532;
  
  public static final int layout_533;
  
  public static final int layout_534;
  
  public static final int layout_535;
  
  public static final int layout_536;
  
  public static final int layout_537;
  
  public static final int layout_538;
  
  public static final int layout_539;
  
  public static final int layout_540;
  
  public static final int layout_541;
  
  public static final int layout_542;
  
  public static final int layout_543;
  
  public static final int layout_544;
  
  public static final int layout_545;
  
  public static final int layout_546;
  
  public static final int layout_547;
  
  public static final int layout_548;
  
  public static final int layout_549;
  
  public static final int layout_550;
  
  public static final int layout_551;
  
  public static final int layout_552;
  
  public static final int layout_553;
  
  public static final int layout_554;
  
  public static final int layout_555;
  
  public static final int layout_556;
  
  public static final int layout_557;
  
  public static final int layout_558;
  
  public static final int layout_559;
  
  public static final int layout_560;
  
  public static final int layout_561;
  
  public static final int layout_562;
  
  public static final int layout_563;
  
  public static final int layout_564;
  
  public static final int layout_565;
  
  public static final int layout_566;
  
  public static final int layout_567;
  
  public static final int layout_568;
  
  public static final int layout_569;
  
  public static final int layout_570;
  
  public static final int layout_571;
  
  public static final int layout_572;
  
  public static final int layout_573;
  
  public static final int layout_574;
  
  public static final int layout_575;
  
  public static final int layout_576;
  
  public static final int layout_577;
  
  public static final int layout_578;
  
  public static final int layout_579;
  
  public static final int layout_580;
  
  public static final int layout_581;
  
  public static final int layout_582;
  
  public static final int layout_583;
  
  public static final int layout_584;
  
  public static final int layout_585;
  
  public static final int layout_586;
  
  public static final int layout_587;
  
  public static final int layout_588;
  
  public static final int layout_589;
  
  public static final int layout_590;
  
  public static final int layout_591;
  
  public static final int layout_592;
  
  public static final int layout_593;
  
  public static final int layout_594;
  
  public static final int layout_595;
  
  public static final int layout_596;
  
  public static final int layout_597;
  
  /**
   * This is the last field. With no gaps or repeats in the numbering, the highest suffix, 598,
   * equals the number of fields in the class.
   */
  public static final int layout_598;
}
