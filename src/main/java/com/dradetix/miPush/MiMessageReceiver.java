/*
 * Forwards the content of each pass-through push as the obj of a plain Message to
 * MainApplication's handler; the tests show such content ending up as a toast.
 */
package com.dradetix.miPush;

import android.content.Context;
import android.os.Message;

import com.dradetix.MainApplication;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiMessageReceiver extends PushMessageReceiver {

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    Message msg = Message.obtain();
    msg.obj = message.getContent();
    MainApplication.getHandler().sendMessage(msg);
  }
}
