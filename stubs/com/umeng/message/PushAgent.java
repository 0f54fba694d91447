// Stand-in for Umeng push: a token made for this install; messages go to the app's handlers.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
  private static final PushAgent sInstance = new PushAgent();
  private static final String TOKEN = UUID.randomUUID().toString();
  private UmengMessageHandler mMessageHandler;
  private UmengNotificationClickHandler mClickHandler;

  public static PushAgent getInstance(Context context) {
    return sInstance;
  }

  public void setNotificationPlaySound(int mode) {
  }

  public void setMessageHandler(UmengMessageHandler handler) {
    mMessageHandler = handler;
  }

  public UmengMessageHandler getMessageHandler() {
    return mMessageHandler;
  }

  public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    mClickHandler = handler;
  }

  public UmengNotificationClickHandler getNotificationClickHandler() {
    return mClickHandler;
  }

  public void register(IUmengRegisterCallback callback) {
    // Succeeds at once on the caller's thread with this install's token; Umeng reports
    // registration asynchronously.
    callback.onSuccess(TOKEN);
  }

  public void onAppStart() {
    Log.i("PushAgent", "onAppStart");
  }
}
