/*
 * Opens a single X5 WebView with JavaScript enabled and loads the URL passed in the url extra.
 */
package com.dradetix.txX5sdk;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;

public class BrowserActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    setContentView(webView);
    webView.loadUrl(getIntent().getStringExtra("url"));
  }
}
