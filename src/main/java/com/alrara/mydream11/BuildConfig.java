package com.alrara.mydream11;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alrara.mydream11";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nineapps_11";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "v6";
  public static final String API_URL = "https://cdn.fantasy-app.example/";
  public static final int CHANNEL_ID_CONFIG = 11;
  public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
  public static final String WEB_URL = "https://cdn.fantasy-app.example";
  public static final boolean VDM_DEBUG = false;
}
