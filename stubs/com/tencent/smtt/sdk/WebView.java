// Stand-in for Tencent's X5 WebView: the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {
  public WebView(Context context) {
    super(context);
  }
}
