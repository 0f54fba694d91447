package com.dradetix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  static boolean logged(String tag, String text) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      if (item.msg.contains(text)) {
        return true;
      }
    }
    return false;
  }

  static Intent link(String uri) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
  }

  @Test
  public void startsTheAppAndRunsReactNative() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.isShowing());
    assertTrue(logged("ReactNative", "Running \"dradetix\" from \"index\" with 5 modules"));
    assertNotNull(MainApplication.rnService.sendEvent);
    assertEquals(Color.BLACK, activity.getWindow().getNavigationBarColor());
    assertTrue(logged("PushAgent", "onAppStart"));
    idle(3);
    assertFalse(splash.isShowing());
  }

  @Test
  public void refusedPermissionsCloseTheApp() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(17, request.requestCode);
    assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    activity.onRequestPermissionsResult(17, PERMISSIONS, new int[] {-1, -1, -1});
    assertEquals("权限不足，即将退出！", ShadowToast.getTextOfLatestToast());
    idle(2);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void grantedPermissionsKeepTheApp() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertNull(shadowOf(activity).getLastRequestedPermission());
    idle(3);
    assertFalse(activity.isFinishing());
  }

  @Test
  public void deepLinksAreKeptAndSentToReactNative() {
    MainApplication.bStartRNHome = false;
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link("dradetix://goods?id=7")).setup();
    assertEquals("goods", MainActivity.host);
    assertEquals("id=7", MainActivity.queryString);
    controller.newIntent(link("dradetix://cart?id=8"));
    idle(4);
    assertFalse(logged("ReactNativeJS", "id=8"));
    idle(1);
    assertTrue(logged("ReactNativeJS", "onLinkEvent {host=cart, queryString=id=8}"));
    MainApplication.bStartRNHome = true;
    controller.newIntent(link("dradetix://home?id=9"));
    idle(1);
    assertTrue(logged("ReactNativeJS", "id=9"));
    controller.newIntent(link("dradetix://plain"));
    assertEquals("home", MainActivity.host);
  }

  @Test
  public void configurationChangeIsBroadcast() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Configuration config = new Configuration();
    activity.onConfigurationChanged(config);
    Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
    assertEquals("onConfigurationChanged", broadcast.getAction());
    assertEquals(config, broadcast.getParcelableExtra("newConfig"));
  }
}
