/*
 * Shows a short toast with the application context; the toast is posted to the main looper, so
 * this can be called from any thread.
 */
package com.dradetix.imkfsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dradetix.MainApplication;

public class ToastUtils {

  public static void showShort(final String text) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
