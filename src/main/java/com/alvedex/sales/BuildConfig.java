package com.alvedex.sales;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.alvedex.sales";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "sales";
  public static final int VERSION_CODE = 1012;
  public static final String VERSION_NAME = "1.0.12";
  public static final boolean isOnline = true;
  public static final String buildPackageTime = "2018/07/22 17:03:25";
}
