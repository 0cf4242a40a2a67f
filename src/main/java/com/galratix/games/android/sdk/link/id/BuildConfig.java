package com.galratix.games.android.sdk.link.id;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.galratix.games.android.sdk.link.id";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final String LIBRARY_PACKAGE_NAME = "com.galratix.games.android.sdk.link.id";

  public static final String MODULE_VERSION = "4.2.1";

  public static final int VERSION_CODE = -1;

  public static final String VERSION_NAME = "";
}
