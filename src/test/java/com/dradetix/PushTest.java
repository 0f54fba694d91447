package com.dradetix;

import static com.dradetix.AppStartTest.idle;
import static com.dradetix.AppStartTest.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.dradetix.hwPush.HMSAgent;
import com.dradetix.hwPush.push.handler.GetTokenHandler;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

  void startOn(String maker) {
    ShadowBuild.setManufacturer(maker);
    MainApplication.sDeviceToken = "";
    app.onCreate();
  }

  UMessage click(String afterOpen) {
    UMessage msg = new UMessage();
    msg.after_open = afterOpen;
    msg.url = "https://a.cn";
    msg.activity = "Goods";
    msg.custom = "hello";
    PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
    return msg;
  }

  @Test
  public void registersWithTheMakersPush() {
    assertEquals("6", MainApplication.sMobileType);
    assertFalse(MainApplication.sDeviceToken.isEmpty());
    startOn("vivo");
    assertEquals("2", MainApplication.sMobileType);
    assertFalse(MainApplication.sDeviceToken.isEmpty());
    startOn("Meizu");
    assertEquals("5", MainApplication.sMobileType);
    assertFalse(MainApplication.sDeviceToken.isEmpty());
  }

  @Test
  public void oppoMakesChannelsAndAsksForNotifications() {
    startOn("OPPO");
    assertEquals("1", MainApplication.sMobileType);
    assertFalse(MainApplication.sDeviceToken.isEmpty());
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    int[] importance = {4, 3, 3, 4};
    for (int i = 0; i < 4; i++) {
      assertEquals(importance[i], manager.getNotificationChannel("" + (i + 1)).getImportance());
    }
    assertTrue(logged("PushManager", "requestNotificationPermission"));
  }

  @Test
  public void huaweiConnectsWhenTheActivityStarts() {
    startOn("HUAWEI");
    assertEquals("3", MainApplication.sMobileType);
    assertEquals("", MainApplication.sDeviceToken);
    Robolectric.buildActivity(MainActivity.class).setup();
    assertFalse(MainApplication.sDeviceToken.isEmpty());
    app.onTerminate();
    final int[] result = {0};
    HMSAgent.Push.getToken(new GetTokenHandler() {
      @Override
      public void onResult(int rst) {
        result[0] = rst;
      }
    });
    assertNotEquals(0, result[0]);
  }

  @Test
  public void xiaomiMessagesShowAsToasts() {
    startOn("Xiaomi");
    assertEquals("4", MainApplication.sMobileType);
    assertFalse(MainApplication.sDeviceToken.isEmpty());
    MiPushMessage message = new MiPushMessage();
    message.setContent("小米消息");
    app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName()).putExtra("key_message", message));
    idle(0);
    assertEquals("小米消息", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void umengClicksAreKeptOrSent() {
    MainApplication.bStartRNHome = false;
    click("go_url");
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals("2", MainApplication.sMsgType);
    assertEquals("https://a.cn", MainApplication.sPushMsg);
    click("go_activity");
    assertEquals("3", MainApplication.sMsgType);
    assertEquals("Goods", MainApplication.sPushMsg);
    click("go_custom");
    assertEquals("5", MainApplication.sMsgType);
    assertEquals("hello", MainApplication.sPushMsg);
    click("go_app");
    assertEquals("", MainApplication.sMsgType);
    assertEquals("", MainApplication.sPushMsg);
    Robolectric.buildActivity(MainActivity.class).setup();
    MainApplication.bStartRNHome = true;
    click("go_url");
    assertTrue(logged("ReactNativeJS", "onPushEvent {msg=https://a.cn, type=2}"));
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
    Bundle extras = new Bundle();
    extras.putString("url", "https://a.cn");
    extras.putString("param_goodsId", "7");
    Intent intent = new Intent(app, MainActivity.class).putExtras(extras);
    Robolectric.buildActivity(MainActivity.class, intent).setup();
    assertEquals("5", MainApplication.sMsgType);
    assertEquals("{\"url\":\"https://a.cn\",\"login\":\"null\",\"container\":\"null\",\"forward\":\"null\",\"routerType\":\"null\",\"param_goodsId\":\"7\"}", MainApplication.sPushMsg);
    MainApplication.bStartRNHome = true;
    MainActivity.getMainActivity().onNewIntent(intent);
    assertTrue(logged("ReactNativeJS", "onPushEvent {msg={\"url\":\"https://a.cn\""));
  }
}
