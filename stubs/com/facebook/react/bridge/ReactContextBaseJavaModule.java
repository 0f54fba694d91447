// Stand-in for React Native's ReactContextBaseJavaModule.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext mReactContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    mReactContext = reactContext;
  }

  /**
   * A null context is returned as is; React Native throws.
   */
  protected final ReactApplicationContext getReactApplicationContext() {
    return mReactContext;
  }

  protected final Activity getCurrentActivity() {
    return mReactContext.getCurrentActivity();
  }
}
