// Stand-in for HMS Core: connects at once; a push token made for this install.
package com.huawei.hms.api;

import android.app.Activity;

import java.util.UUID;

public class HuaweiApiClient {
  public static final int NOT_CONNECTED = 907135001;
  private static final String TOKEN = UUID.randomUUID().toString();
  private boolean mConnected;

  public int connect(Activity activity) {
    mConnected = true;
    return 0;
  }

  public boolean isConnected() {
    return mConnected;
  }

  public void disconnect() {
    mConnected = false;
  }

  public String getToken() {
    return TOKEN;
  }
}
