// Stand-in for OPPO push's callback adapter.
package com.heytap.mcssdk.callback;

import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.List;

public class PushAdapter implements PushCallback {
  public void onRegister(int responseCode, String registerID) {}
  public void onGetAliases(int code, List<SubscribeResult> list) {}
  public void onGetPushStatus(int code, int status) {}
  public void onGetNotificationStatus(int code, int status) {}
  public void onGetTags(int code, List<SubscribeResult> list) {}
  public void onSetAliases(int code, List<SubscribeResult> list) {}
  public void onSetPushTime(int code, String pushTime) {}
  public void onSetTags(int code, List<SubscribeResult> list) {}
  public void onUnRegister(int code) {}
  public void onUnsetAliases(int code, List<SubscribeResult> list) {}
  public void onUnsetTags(int code, List<SubscribeResult> list) {}
}
