// Stand-in for Umeng push's click tracking.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
  private static final UTrack sInstance = new UTrack();

  public static UTrack getInstance(Context context) {
    return sInstance;
  }

  /**
   * Reports no click here.
   */
  public void trackMsgClick(UMessage msg) {
  }
}
