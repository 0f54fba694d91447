// Stand-in for vivo push: turning push on gives a reg id made for this install.
package com.vivo.push;

import android.content.Context;

import java.util.UUID;

public class PushClient {
  private static final PushClient sInstance = new PushClient();
  private String mRegId;

  public static PushClient getInstance(Context context) {
    return sInstance;
  }

  public void initialize() {
  }

  public void turnOnPush(IPushActionListener listener) {
    mRegId = UUID.randomUUID().toString();
    listener.onStateChanged(0);
  }

  public String getRegId() {
    return mRegId;
  }
}
