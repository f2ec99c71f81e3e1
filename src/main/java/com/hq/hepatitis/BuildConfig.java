package com.hq.hepatitis;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.hq.shell";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Prod";
  public static final int VERSION_CODE = 196;
  public static final String VERSION_NAME = "1.7.20";
  public static final String API_HOST = "https://mobi.service.example";
  public static final String TRACK_HOST = "https://md.service.example";
  public static final boolean LOG_DEBUG = false;
}
