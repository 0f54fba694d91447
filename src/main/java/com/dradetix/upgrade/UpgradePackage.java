/*
 * Exposes an Upgrade module whose upgrade method hands a download URL to whatever app handles
 * ACTION_VIEW for it, such as a browser.
 */
package com.dradetix.upgrade;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Arrays;
import java.util.List;

public class UpgradePackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new UpgradeModule(reactContext));
  }

  public static class UpgradeModule extends ReactContextBaseJavaModule {

    public UpgradeModule(ReactApplicationContext reactContext) {
      super(reactContext);
    }

    @Override
    public String getName() {
      return "Upgrade";
    }

    @ReactMethod
    public void upgrade(String apkUrl) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
      // NEW_TASK is required because the activity is started from the application context rather
      // than from an activity; without it Android throws.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getReactApplicationContext().startActivity(intent);
    }
  }
}
