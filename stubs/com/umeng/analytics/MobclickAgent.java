// Stand-in for Umeng's analytics: logs each page event.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
  public static void onResume(Context context) {
    Log.i("MobclickAgent", "onResume " + context.getClass().getName());
  }

  public static void onPause(Context context) {
    Log.i("MobclickAgent", "onPause " + context.getClass().getName());
  }
}
