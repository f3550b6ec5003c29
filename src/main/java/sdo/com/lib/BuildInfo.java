/*
 * Fixed build constants marking a debug build of this library package.
 */
package sdo.com.lib;

public final class BuildInfo {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "sdo.com.lib";
  public static final String BUILD_TYPE = "debug";
}
