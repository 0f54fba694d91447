// Stand-in for OPPO push: registration gives a register id made for this install.
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.mcssdk.callback.PushCallback;

import java.util.UUID;

public class PushManager {
  private static final PushManager sInstance = new PushManager();

  public static PushManager getInstance() {
    return sInstance;
  }

  public static boolean isSupportPush(Context context) {
    return Build.MANUFACTURER.equalsIgnoreCase("OPPO");
  }

  public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    // Calls back at once with code 0, whereas OPPO answers asynchronously.
    callback.onRegister(0, UUID.randomUUID().toString());
  }

  public void requestNotificationPermission() {
    Log.i("PushManager", "requestNotificationPermission");
  }
}
