package com.landalia.mobile.fdm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.landalia.mobile.fdm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playProduction";
  public static final int VERSION_CODE = 426;
  public static final String VERSION_NAME = "3.9.0";
  public static final String FLAVOR_api = "play";
  public static final String FLAVOR_mode = "production";
  public static final Boolean ENABLE_SELECTOR = true;
  public static final String BASE_URL = "https://fdm.example/";
  public static final Integer TIMEOUT = 180;
}
