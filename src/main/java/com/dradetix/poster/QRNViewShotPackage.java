/*
 * Exposes a QRNViewShot module that captures the current activity's whole window as a PNG in the
 * app cache and reports the file path to JavaScript.
 */
package com.dradetix.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class QRNViewShotPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new QRNViewShotModule(reactContext));
  }

  public static class QRNViewShotModule extends ReactContextBaseJavaModule {

    public QRNViewShotModule(ReactApplicationContext reactContext) {
      super(reactContext);
    }

    @Override
    public String getName() {
      return "QRNViewShot";
    }

    // callback(错误, 路径)
    @ReactMethod
    public void takeSnapshot(Callback callback) {
      // Draws the root view at its current size into an ARGB_8888 bitmap, so the image matches the
      // window's pixels; a current activity must exist.
      View view = getCurrentActivity().getWindow().getDecorView().getRootView();
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bitmap));
      try {
        // createTempFile gives each capture a new unique name, so repeated captures do not
        // overwrite each other; PNG is lossless, so the quality of 100 has no effect.
        File file = File.createTempFile("poster", ".png", getReactApplicationContext().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        callback.invoke(null, file.getAbsolutePath());
      } catch (IOException e) {
        // On failure the callback gets only the message, with no path.
        callback.invoke(e.getMessage());
      }
    }
  }
}
