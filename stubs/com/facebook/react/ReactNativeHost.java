// Stand-in for React Native's host: makes every package's native modules once.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactApplicationContext mReactContext;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected String getJSMainModuleName() {
    return "index.android";
  }

  public ReactApplicationContext getCurrentReactContext() {
    return mReactContext;
  }

  /**
   * Builds the context and its modules synchronously on the first call, whereas React Native
   * builds them on a background thread.
   */
  void start(Activity activity) {
    if (mReactContext == null) {
      mReactContext = new ReactApplicationContext(mApplication);
      for (ReactPackage reactPackage : getPackages()) {
        mReactContext.getNativeModules().addAll(reactPackage.createNativeModules(mReactContext));
      }
    }
    mReactContext.setCurrentActivity(activity);
  }
}
