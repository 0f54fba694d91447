/*
 * Requests only the permissions not yet granted, then reports the outcome to one listener kept in
 * a static field, so requestPermissions must run before onRequestPermissionsResult. Grant state is
 * re-read from the activity rather than taken from the result arrays.
 */
package com.dradetix.imkfsdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

  private static OnPermissionListener sListener;

  public interface OnPermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(String[] deniedPermissions);
  }

  /**
   * True as soon as any of the given permissions is not granted right now.
   */
  public static boolean hasAlwaysDeniedPermission(Activity activity, String[] permissions) {
    return getDeniedPermissions(activity, permissions).length > 0;
  }

  public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
    sListener = listener;
    activity.requestPermissions(getDeniedPermissions(activity, permissions), requestCode);
  }

  public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    // Example: asking for CAMERA and RECORD_AUDIO, with only CAMERA granted afterwards, calls
    // onPermissionDenied with just RECORD_AUDIO.
    String[] denied = getDeniedPermissions(activity, permissions);
    if (denied.length == 0) {
      sListener.onPermissionGranted();
    } else {
      sListener.onPermissionDenied(denied);
    }
  }

  private static String[] getDeniedPermissions(Activity activity, String[] permissions) {
    List<String> denied = new ArrayList<>();
    for (String permission : permissions) {
      if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        denied.add(permission);
      }
    }
    return denied.toArray(new String[0]);
  }
}
