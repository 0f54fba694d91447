// Stand-in for Xiaomi push: registration gives a reg id made for this install.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
  private static String sRegId;

  public static void registerPush(Context context, String appId, String appKey) {
    sRegId = UUID.randomUUID().toString();
  }

  public static String getRegId(Context context) {
    return sRegId;
  }
}
