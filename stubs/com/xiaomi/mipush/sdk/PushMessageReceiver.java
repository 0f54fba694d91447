// Stand-in for Xiaomi push's receiver base: hands the broadcast's message on.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    onReceivePassThroughMessage(context, (MiPushMessage) intent.getSerializableExtra("key_message"));
  }

  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
  }
}
