/*
 * Constant build values: the library package name, build type and a debug flag set to true.
 */
package com.mirovik.qihang.gbanner;

public final class BannerConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.mirovik.qihang.gbanner";
  public static final String BUILD_TYPE = "debug";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
