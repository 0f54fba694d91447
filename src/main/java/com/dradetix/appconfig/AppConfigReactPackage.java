/*
 * Exposes the AppConfig module to JavaScript: getConfig reports the device type and push token
 * kept in MainApplication's static fields, and the other methods hand off to the application or
 * the current MainActivity to vibrate or to open URLs in the X5 web pages.
 */
package com.dradetix.appconfig;

import com.dradetix.MainActivity;
import com.dradetix.MainApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Arrays;
import java.util.List;

public class AppConfigReactPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new AppConfigModule(reactContext));
  }

  public static class AppConfigModule extends ReactContextBaseJavaModule {

    public AppConfigModule(ReactApplicationContext reactContext) {
      super(reactContext);
    }

    @Override
    public String getName() {
      return "AppConfig";
    }

    @ReactMethod
    public void getConfig(Callback callback) {
      // JavaScript receives the type first and the token second; both are read at call time, so
      // the token is whatever the push setup has stored by then.
      callback.invoke(MainApplication.sMobileType, MainApplication.sDeviceToken);
    }

    @ReactMethod
    public void vibrator() {
      MainApplication.getInstance().vibratorService();
    }

    @ReactMethod
    public void openX5WebView(String url) {
      MainActivity.getMainActivity().openX5WewView(url);
    }

    @ReactMethod
    public void openX5VideoWebView(String url) {
      MainActivity.getMainActivity().openX5VideoWebView(url);
    }
  }
}
