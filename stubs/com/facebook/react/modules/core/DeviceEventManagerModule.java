// Stand-in for React Native's event emitter: no JS here, so it logs each event.
package com.facebook.react.modules.core;

import android.util.Log;

public class DeviceEventManagerModule {
  public static class RCTDeviceEventEmitter {
    public void emit(String eventName, Object data) {
      Log.i("ReactNativeJS", eventName + " " + data);
    }
  }
}
