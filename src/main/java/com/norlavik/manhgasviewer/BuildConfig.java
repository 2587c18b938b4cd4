package com.norlavik.manhgasviewer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norlavik.manhgasviewer";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.10.3.4";
  public static final int VERSION_CODE = 84;
}
