/*
 * Exposes a QRNIMK module whose startKF passes a name and id to MainActivity.init; the tests show
 * this leading to a chat screen, a choice dialog or an error toast.
 */
package com.dradetix.imkfsdk;

import com.dradetix.MainActivity;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Arrays;
import java.util.List;

public class QRNIMKPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new QRNIMKModule(reactContext));
  }

  public static class QRNIMKModule extends ReactContextBaseJavaModule {

    public QRNIMKModule(ReactApplicationContext reactContext) {
      super(reactContext);
    }

    @Override
    public String getName() {
      return "QRNIMK";
    }

    @ReactMethod
    public void startKF(final String name, final String id) {
      // The activity is fetched on the calling thread and reused inside the Runnable; init is
      // posted with runOnUiThread because React methods are invoked on a background module thread.
      final MainActivity activity = MainActivity.getMainActivity();
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          activity.init(name, id);
        }
      });
    }
  }
}
