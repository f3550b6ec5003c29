/*
 * Constants describing this library build: its package name, build type and debug flag.
 */
package com.mirovik.qihang.gnavigationbar.lib;

public final class LibConfig {
  public static final String PACKAGE_NAME = "com.mirovik.qihang.gnavigationbar.lib";
  public static final String BUILD_TYPE = "debug";
  public static final boolean DEBUG_ENABLED = Boolean.parseBoolean("true");
}
