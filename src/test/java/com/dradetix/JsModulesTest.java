package com.dradetix;

import static com.dradetix.AppTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.dradetix.appconfig.AppConfigReactPackage.AppConfigModule;
import com.dradetix.imkfsdk.QRNIMKPackage.QRNIMKModule;
import com.dradetix.imkfsdk.chat.ChatActivity;
import com.dradetix.poster.QRNViewShotPackage.QRNViewShotModule;
import com.dradetix.txX5sdk.*;
import com.dradetix.upgrade.UpgradePackage.UpgradeModule;
import com.facebook.react.bridge.*;

import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class JsModulesTest {
  MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
  MainActivity activity = launch(link("dradetix://goods?id=7"));
  Object[] answer;
  Callback callback = new Callback() {
    @Override
    public void invoke(Object... args) {
      answer = args;
    }
  };

  <T extends NativeModule> T module(Class<T> type) {
    // Looks a module up by class in the React context that launch started.
    return app.getReactNativeHost().getCurrentReactContext().getNativeModule(type);
  }

  View content(Activity activity) {
    // The first child of the content frame, which is the view an activity passed to
    // setContentView.
    return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  Intent started() {
    return shadowOf(app).getNextStartedActivity();
  }

  void startKF(String settings, String id) throws Exception {
    Path file = Files.createTempFile("moor", ".properties");
    Files.write(file, settings.getBytes("UTF-8"));
    // Points the moor.settings system property at a temp file holding the given settings before
    // each start.
    System.setProperty("moor.settings", file.toString());
    MainApplication.isKFSDK = false;
    ShadowToast.reset();
    module(QRNIMKModule.class).startKF("name", id);
    // Polls up to 300 times, 10 ms apart (about three seconds), until the SDK flag turns true or a
    // toast appears, idling the main looper each round so that posted work runs.
    for (int i = 0; i < 300 && !MainApplication.isKFSDK && ShadowToast.getLatestToast() == null; i++) {
      Thread.sleep(10);
      idle(0);
    }
    idle(0);
  }

  @Test
  public void homeUpHandsOverWhatWasKept() {
    // startRNHome flushes the pending type-2 push synchronously and clears it; the kept link
    // follows within two seconds.
    MainApplication.sMsgType = "2";
    MainApplication.sPushMsg = "https://a.cn";
    MainApplication.rnService.sendEvent.startRNHome();
    assertTrue(MainApplication.bStartRNHome);
    assertTrue(logged("onPushEvent {msg=https://a.cn, type=2}"));
    assertEquals("", MainApplication.sMsgType + MainApplication.sPushMsg);
    idle(2);
    assertTrue(logged("onLinkEvent {host=goods, queryString=id=7}"));
    module(AppConfigModule.class).getConfig(callback);
    // getConfig answers with mobile type 6 and the current token.
    assertArrayEquals(new Object[] {"6", MainApplication.sDeviceToken}, answer);
    module(AppConfigModule.class).vibrator();
    // vibrator runs the device vibrator for 1000 ms.
    assertEquals(1000, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
  }

  @Test
  public void homeUpWithNothingKeptSendsNothing() {
    // With an empty query and no pending type, nothing is logged under the ReactNativeJS tag.
    MainActivity.queryString = "";
    MainApplication.sMsgType = "";
    MainApplication.rnService.sendEvent.startRNHome();
    idle(2);
    assertTrue(ShadowLog.getLogsForTag("ReactNativeJS").isEmpty());
  }

  @Test
  public void chatOpensWithThePeerAndSends() throws Exception {
    // A single peer skips the choice dialog and starts ChatActivity with its id as PeerId.
    startKF("peers=10001:a", "7");
    Intent intent = started();
    assertEquals("10001", intent.getStringExtra("PeerId"));
    ViewGroup chat = (ViewGroup) content(Robolectric.buildActivity(ChatActivity.class, intent).setup().get());
    ((EditText) chat.getChildAt(1)).setText("hi[赞]");
    // Sending hi[赞] puts it first in the list, and it reads back through the face table as hi👍.
    chat.getChildAt(2).performClick();
    assertEquals("hi👍", ((ListView) chat.getChildAt(0)).getAdapter().getItem(0));
  }

  @Test
  public void chatBranches() throws Exception {
    // An empty id fails initialisation with a toast.
    startKF("peers=1:a", "");
    assertEquals("客服初始化失败", ShadowToast.getTextOfLatestToast());
    // Two peers open a choice dialog; item 1 is the second peer.
    startKF("peers=1:a,2:b", "7");
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    assertEquals("2", started().getStringExtra("PeerId"));
    // A single entrance starts ChatActivity directly with the schedule id and the entrance node.
    startKF("scheduleId=s\nprocessId=p\nentrances=n1:1:a", "7");
    Intent intent = started();
    assertEquals("s n1", intent.getStringExtra("scheduleId") + " " + intent.getStringExtra("currentNodeId"));
    // Two entrances open a choice dialog; item 1 gives node n2.
    startKF("scheduleId=s\nprocessId=p\nentrances=n1:1:a,n2:2:b", "7");
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    assertEquals("n2", started().getStringExtra("currentNodeId"));
    // An empty scheduleId ends in a configuration-error toast.
    startKF("scheduleId=\nentrances=n1:1:a", "7");
    assertEquals("对不起，由于在线咨询配置错误，暂时无法进行咨询...", ShadowToast.getTextOfLatestToast());
    // With no active network, the toast appears at once, without polling.
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    module(QRNIMKModule.class).startKF("name", "7");
    assertEquals("当前没有网络连接", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void x5PagesShowTheUrl() {
    // openX5WebView starts BrowserActivity and openX5VideoWebView starts FullScreenActivity, each
    // loading the URL it was given.
    module(AppConfigModule.class).openX5WebView("https://a.cn");
    Activity page = Robolectric.buildActivity(BrowserActivity.class, started()).setup().get();
    assertEquals("https://a.cn", shadowOf((WebView) content(page)).getLastLoadedUrl());
    module(AppConfigModule.class).openX5VideoWebView("https://v.cn");
    page = Robolectric.buildActivity(FullScreenActivity.class, started()).setup().get();
    assertEquals("https://v.cn", shadowOf((WebView) content(page)).getLastLoadedUrl());
    assertNotEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Test
  public void upgradeAndPosterCapture() {
    module(UpgradeModule.class).upgrade("https://a.cn/app.apk");
    Intent intent = started();
    assertEquals(Intent.ACTION_VIEW + " https://a.cn/app.apk", intent.getAction() + " " + intent.getDataString());
    // The snapshot path in answer[1] decodes to a PNG the size of the activity's decor view.
    module(QRNViewShotModule.class).takeSnapshot(callback);
    Bitmap png = BitmapFactory.decodeFile((String) answer[1]);
    View root = activity.getWindow().getDecorView();
    assertEquals(root.getWidth() + "x" + root.getHeight(), png.getWidth() + "x" + png.getHeight());
  }
}
