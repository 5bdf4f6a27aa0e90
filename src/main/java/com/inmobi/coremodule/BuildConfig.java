package com.inmobi.coremodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.inmobi.coremodule";
  public static final String BUILD_TYPE = "release";
}
