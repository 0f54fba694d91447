/*
 * Robolectric tests that run MainApplication and MainActivity and check their effects through the
 * log, toasts, started intents and system services. Events sent to JavaScript show up as log
 * lines, so the tests assert on their text. MainApplication's static fields (bStartRNHome,
 * sMsgType, sPushMsg, sDeviceToken) carry pending state between calls, so each test first sets the
 * ones its assertions rely on.
 */
package com.dradetix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.*;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Order matters: assertArrayEquals checks this exact sequence against what MainActivity
   * requests.
   */
  static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
  MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

  /**
   * Moves the main looper's clock forward, running every task posted to run within that time;
   * idle(0) runs only what is already due.
   */
  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /**
   * Substring search over every captured log line, used to see which events reached JavaScript.
   */
  static boolean logged(String text) {
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      if (item.msg.contains(text)) {
        return true;
      }
    }
    return false;
  }

  static Intent link(String uri) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
  }

  static MainActivity launch(Intent intent) {
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  void startOn(String maker) {
    ShadowBuild.setManufacturer(maker);
    // Cleared first, so a non-empty token afterwards proves that this onCreate run set it.
    MainApplication.sDeviceToken = "";
    app.onCreate();
  }

  String kept() {
    // Nothing pending reads as a single space.
    return MainApplication.sMsgType + " " + MainApplication.sPushMsg;
  }

  UMessage click(String afterOpen) {
    // Every target field is filled, so after_open alone decides which one is kept.
    UMessage msg = new UMessage();
    msg.after_open = afterOpen;
    msg.url = "https://a.cn";
    msg.activity = "Goods";
    msg.custom = "hello";
    PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
    return msg;
  }

  @Test
  public void startsTheApp() {
    MainActivity activity = launch(null);
    // Launch shows a splash dialog at once, and a delayed task closes it within three seconds.
    Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.isShowing());
    assertTrue(logged("Running \"dradetix\" from \"index\""));
    assertEquals(5, app.getReactNativeHost().getCurrentReactContext().getNativeModules().size());
    assertEquals(Color.BLACK, activity.getWindow().getNavigationBarColor());
    assertTrue(logged("onAppStart"));
    idle(3);
    assertFalse(splash.isShowing());
  }

  @Test
  public void refusedPermissionsCloseTheApp() {
    MainActivity activity = launch(null);
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(17, request.requestCode);
    assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    // -1 is PERMISSION_DENIED; refusing all three shows the toast and finishes the activity within
    // two seconds.
    activity.onRequestPermissionsResult(17, PERMISSIONS, new int[] {-1, -1, -1});
    assertEquals("权限不足，即将退出！", ShadowToast.getTextOfLatestToast());
    idle(2);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void grantedPermissionsKeepTheApp() {
    shadowOf(app).grantPermissions(PERMISSIONS);
    MainActivity activity = launch(null);
    // With everything already granted, MainActivity makes no request at all.
    assertNull(shadowOf(activity).getLastRequestedPermission());
    idle(3);
    assertFalse(activity.isFinishing());
  }

  @Test
  public void deepLinksAreKeptAndSent() {
    // Home is not started yet, so a new link's event is held back: it is not sent at four seconds
    // but is sent by five.
    MainApplication.bStartRNHome = false;
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link("dradetix://goods?id=7")).setup();
    assertEquals("goods id=7", MainActivity.host + " " + MainActivity.queryString);
    controller.newIntent(link("dradetix://cart?id=8"));
    idle(4);
    assertFalse(logged("id=8"));
    idle(1);
    assertTrue(logged("onLinkEvent {host=cart, queryString=id=8}"));
    // Once home is up, a link event goes out within a second.
    MainApplication.bStartRNHome = true;
    controller.newIntent(link("dradetix://home?id=9"));
    idle(1);
    assertTrue(logged("id=9"));
    // A link with no query string does not update host, which keeps home.
    controller.newIntent(link("dradetix://plain"));
    assertEquals("home", MainActivity.host);
  }

  @Test
  public void configurationChangeIsBroadcast() {
    Configuration config = new Configuration();
    // onConfigurationChanged re-sends the configuration in an app broadcast under the newConfig
    // extra.
    launch(null).onConfigurationChanged(config);
    Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
    assertEquals("onConfigurationChanged", broadcast.getAction());
    assertEquals(config, broadcast.getParcelableExtra("newConfig"));
  }

  @Test
  public void oppoMakesChannelsAndAsksForNotifications() {
    // Manufacturer OPPO selects mobile type 1, sets a token and creates four channels with ids 1
    // to 4.
    startOn("OPPO");
    assertEquals("1", MainApplication.sMobileType);
    assertFalse(MainApplication.sDeviceToken.isEmpty());
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    // 4 is IMPORTANCE_HIGH and 3 is IMPORTANCE_DEFAULT, for channels 1 to 4 in order.
    int[] importance = {4, 3, 3, 4};
    for (int i = 0; i < 4; i++) {
      assertEquals(importance[i], manager.getNotificationChannel("" + (i + 1)).getImportance());
    }
    assertTrue(logged("requestNotificationPermission"));
  }

  @Test
  public void huaweiConnectsWhenTheActivityStarts() {
    startOn("HUAWEI");
    assertEquals("3", MainApplication.sMobileType);
    // On this path the token is checked only after MainActivity has launched.
    launch(null);
    assertFalse(MainApplication.sDeviceToken.isEmpty());
  }

  @Test
  public void xiaomiMessagesShowAsToasts() {
    startOn("Xiaomi");
    assertEquals("4", MainApplication.sMobileType);
    assertFalse(MainApplication.sDeviceToken.isEmpty());
    MiPushMessage message = new MiPushMessage();
    message.setContent("小米消息");
    // A broadcast carrying a MiPushMessage under key_message reaches MiMessageReceiver, and its
    // content comes out as a toast.
    app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName()).putExtra("key_message", message));
    idle(0);
    assertEquals("小米消息", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void umengClicksAreKeptOrSent() {
    MainApplication.bStartRNHome = false;
    // With home not started, a go_url click opens MainActivity and keeps type 2 with the url;
    // go_activity keeps 3 with the activity, go_custom keeps 5 with custom, and go_app clears both
    // fields.
    click("go_url");
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals("2 https://a.cn", kept());
    click("go_activity");
    assertEquals("3 Goods", kept());
    click("go_custom");
    assertEquals("5 hello", kept());
    click("go_app");
    assertEquals(" ", kept());
    launch(null);
    MainApplication.bStartRNHome = true;
    // With home up, the click is sent as onPushEvent right away instead of being kept.
    click("go_url");
    assertTrue(logged("onPushEvent {msg=https://a.cn, type=2}"));
    // A message with display_type custom, given to the message handler, shows its custom text as a
    // toast.
    UMessage msg = click("");
    msg.display_type = "custom";
    PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
    idle(0);
    assertEquals("hello", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void oppoExtrasBecomeAPushPayload() {
    ShadowBuild.setManufacturer("OPPO");
    MainApplication.bStartRNHome = false;
    // An OPPO launch intent's extras become a JSON payload kept under type 5: missing keys are
    // empty strings, the slash in the url is escaped, and param_goodsId is carried over.
    Intent intent = new Intent().putExtra("url", "https://a.cn").putExtra("param_goodsId", "7");
    launch(intent);
    assertEquals("5 {\"url\":\"https:\\/\\/a.cn\",\"login\":\"\",\"container\":\"\",\"forward\":\"\",\"routerType\":\"\",\"param_goodsId\":\"7\"}", kept());
    MainApplication.bStartRNHome = true;
    // When home is up, delivering the same intent again sends it as onPushEvent.
    MainActivity.getMainActivity().onNewIntent(intent);
    assertTrue(logged("onPushEvent {msg={\"url\":\"https:\\/\\/a.cn\""));
  }
}
