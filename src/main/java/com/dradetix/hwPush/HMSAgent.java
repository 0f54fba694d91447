/*
 * Wraps one static HuaweiApiClient that connect, getToken and destroy all share; init must run
 * first because the client field stays null until then. Connection and token results go to the
 * caller's handler synchronously, and a successful getToken stores the token in
 * MainApplication.sDeviceToken.
 */
package com.dradetix.hwPush;

import android.app.Activity;
import android.app.Application;

import com.dradetix.MainApplication;
import com.dradetix.hwPush.common.handler.ConnectHandler;
import com.dradetix.hwPush.push.handler.GetTokenHandler;
import com.huawei.hms.api.HuaweiApiClient;

public final class HMSAgent {

  private static HuaweiApiClient sApiClient;

  public static void init(Application app) {
    sApiClient = new HuaweiApiClient();
  }

  public static void connect(Activity activity, ConnectHandler handler) {
    handler.onConnect(sApiClient.connect(activity));
  }

  public static void destroy() {
    sApiClient.disconnect();
  }

  public static final class Push {
    public static void getToken(GetTokenHandler handler) {
      if (!sApiClient.isConnected()) {
        // Reports NOT_CONNECTED and leaves sDeviceToken untouched.
        handler.onResult(HuaweiApiClient.NOT_CONNECTED);
        return;
      }
      MainApplication.sDeviceToken = sApiClient.getToken();
      handler.onResult(0);
    }
  }
}
