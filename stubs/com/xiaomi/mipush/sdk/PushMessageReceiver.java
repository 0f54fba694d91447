// Stand-in for Xiaomi push's receiver base: hands the broadcast's message on.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
  public static final String KEY_MESSAGE = "key_message";

  @Override
  public void onReceive(Context context, Intent intent) {
    onReceivePassThroughMessage(context, (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE));
  }

  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
  }
}
