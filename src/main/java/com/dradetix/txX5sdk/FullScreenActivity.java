/*
 * Shows the same page as BrowserActivity but full screen; the flag is set before super.onCreate so
 * the window has it before the content view is added.
 */
package com.dradetix.txX5sdk;

import android.os.Bundle;
import android.view.WindowManager;

public class FullScreenActivity extends BrowserActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }
}
