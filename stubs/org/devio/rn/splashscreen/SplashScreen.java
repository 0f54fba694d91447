// Stand-in for react-native-splash-screen: a plain full-screen dialog.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {
  private static Dialog mSplashDialog;

  public static void show(Activity activity, boolean fullScreen) {
    mSplashDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    mSplashDialog.show();
  }

  public static void hide(Activity activity) {
    // Lacks the library's null check and UI-thread posting.
    mSplashDialog.dismiss();
  }
}
