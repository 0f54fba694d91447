// Stand-in for Meizu push's brand check.
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MzSystemUtils {
  public static boolean isBrandMeizu() {
    return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
  }
}
