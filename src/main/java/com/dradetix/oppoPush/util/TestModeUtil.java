/*
 * Forwards to LogUtil.d, so nothing is logged unless debug logging is on.
 */
package com.dradetix.oppoPush.util;

public class TestModeUtil {

  public static void addLogString(String msg) {
    LogUtil.d(msg);
  }
}
