package com.jallenia.power;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jallenia.power";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_abi = "abi3264";

  public static final String FLAVOR_cssq = "power";

  public static final int VERSION_CODE = 119;

  public static final String VERSION_NAME = "1.1.9";

  public static final long verifyEndTime = 1680170400000L;

  public static final long verifyStartTime = 1679652000000L;

  public static final String FLAVOR = "powerAbi3264";
}
