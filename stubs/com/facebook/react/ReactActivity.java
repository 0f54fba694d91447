// Stand-in for React Native's ReactActivity: starts the host, logs what JS would run.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class ReactActivity extends Activity {

  protected String getMainComponentName() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
    host.start(this);
    Log.i("ReactNative", "Running \"" + getMainComponentName() + "\" from \"" + host.getJSMainModuleName() + "\"");
  }
}
