// Stand-in for OPPO push.
package com.heytap.mcssdk.callback;

public interface PushCallback {
  void onRegister(int responseCode, String registerID);
}
