// Stand-in for Meizu push: registration gives a push id made for this install.
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
  private static String sPushId;

  public static void register(Context context, String appId, String appKey) {
    sPushId = UUID.randomUUID().toString();
  }

  public static String getPushId(Context context) {
    return sPushId;
  }
}
