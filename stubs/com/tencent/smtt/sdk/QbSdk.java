// Stand-in for Tencent's X5 SDK: no X5 core here.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
  public interface PreInitCallback {
    void onCoreInitFinished();

    void onViewInitFinished(boolean isX5Core);
  }

  public static void initX5Environment(Context context, PreInitCallback callback) {
    callback.onCoreInitFinished();
    callback.onViewInitFinished(false);
  }
}
