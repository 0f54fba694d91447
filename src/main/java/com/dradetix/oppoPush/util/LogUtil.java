/*
 * Debug logging under the oppoPush tag that stays silent until setDebugs(true); a null message
 * prints as null.
 */
package com.dradetix.oppoPush.util;

import android.util.Log;

public class LogUtil {

  private static boolean sDebug = false;

  public static void setDebugs(boolean debug) {
    sDebug = debug;
  }

  public static void d(String msg) {
    if (sDebug) {
      Log.d("oppoPush", "" + msg);
    }
  }
}
