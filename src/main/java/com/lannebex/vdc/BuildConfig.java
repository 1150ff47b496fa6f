package com.lannebex.vdc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.lannebex.vdc";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 76;
  public static final String VERSION_NAME = "2.7.0";
  public static final String JENKINS_BUILD_VERSION = String.valueOf(2);
}
