package com.elretix.selfstorage;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elretix.selfstorage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "str";
  public static final int VERSION_CODE = 2024020801;
  public static final String VERSION_NAME = "2.1.0";
}
