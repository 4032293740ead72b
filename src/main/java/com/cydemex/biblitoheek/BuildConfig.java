package com.cydemex.biblitoheek;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cydemex.biblitoheek.demo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demo";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.4-demo";
  public static final boolean IS_DEMO = true;
  public static final int MAX_ITEMS = 10;
}
