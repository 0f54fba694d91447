package com.dradetix.oppoPush.util;

public class TestModeUtil {

  private static final StringBuilder sLog = new StringBuilder();

  public static void addLogString(String msg) {
    sLog.append(msg).append('\n');
    LogUtil.d(msg);
  }
}
