/*
 * Exposes a React Native module named JYRNSendEvent that lets native code push link and
 * push-notification events to JavaScript, and lets JavaScript report that its home screen is up.
 * The package keeps the module it creates in a public field so other native code can reach it.
 * startRNHome reads and clears the pending push held in MainApplication's static fields before it
 * calls MainApplication.eventRn().
 */
package com.dradetix.RNSendEvent;

import com.dradetix.MainApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Arrays;
import java.util.List;

public class JYRNServiceManage implements ReactPackage {

  /**
   * Replaced on every createNativeModules call, so it points at the module of the latest React
   * context; it is null until the first call.
   */
  public SendEventModule sendEvent;

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    sendEvent = new SendEventModule(reactContext);
    return Arrays.<NativeModule>asList(sendEvent);
  }

  public static class SendEventModule extends ReactContextBaseJavaModule {

    public SendEventModule(ReactApplicationContext reactContext) {
      super(reactContext);
    }

    @Override
    public String getName() {
      return "JYRNSendEvent";
    }

    @ReactMethod
    public void startRNHome() {
      MainApplication.bStartRNHome = true;
      // A pending push exists only when sMsgType is non-empty; it is emitted once and both fields
      // are cleared, so a second call sends nothing.
      if (!MainApplication.sMsgType.equals("")) {
        sendPushEvent(MainApplication.sMsgType, MainApplication.sPushMsg);
        MainApplication.sMsgType = "";
        MainApplication.sPushMsg = "";
      }
      MainApplication.eventRn();
    }

    public void sendEvent(String host, String query) {
      WritableMap params = Arguments.createMap();
      params.putString("host", host);
      params.putString("queryString", query);
      emit("onLinkEvent", params);
    }

    public void sendPushEvent(String type, String msg) {
      WritableMap params = Arguments.createMap();
      params.putString("type", type);
      params.putString("msg", msg);
      emit("onPushEvent", params);
    }

    private void emit(String eventName, WritableMap params) {
      getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
  }
}
