/*
 * Sets up the process-wide state of a React Native app. It installs multidex, builds the React
 * host with its native packages, and at start-up picks one push service by device manufacturer
 * before starting the X5 web core. Push ids from the Xiaomi, Meizu, vivo, OPPO and Umeng paths all
 * land in the shared static sDeviceToken. A tapped Umeng notification either goes straight to
 * JavaScript through rnService, or waits in sMsgType and sPushMsg while bStartRNHome is false.
 * Other classes reach this state through the static fields and getInstance.
 */
package com.dradetix;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import cn.reactnative.modules.qq.QQPackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.cmcewen.blurview.BlurViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.github.yamill.orientation.OrientationPackage;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.dradetix.RNSendEvent.JYRNServiceManage;
import com.dradetix.appconfig.AppConfigReactPackage;
import com.dradetix.hwPush.HMSAgent;
import com.dradetix.imkfsdk.QRNIMKPackage;
import com.dradetix.imkfsdk.utils.FaceConversionUtil;
import com.dradetix.oppoPush.util.LogUtil;
import com.dradetix.oppoPush.util.TestModeUtil;
import com.dradetix.poster.QRNViewShotPackage;
import com.dradetix.upgrade.UpgradePackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.masteratul.exceptionhandler.ReactNativeExceptionHandlerPackage;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.ninty.system.setting.SystemSettingPackage;
import com.react.rnspinkit.RNSpinkitPackage;
import com.reactlibrary.AlipayPackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.reactnativerestart.RestartPackage;
import com.rnfs.RNFSPackage;
import com.tencent.smtt.sdk.QbSdk;
import com.theweflex.react.WeChatPackage;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zmxv.RNSound.RNSoundPackage;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Shared bridge to JavaScript. The same instance is registered as a React package in
   * getPackages, and its sendEvent is used by eventRn and the notification click handlers.
   */
  public static final JYRNServiceManage rnService = new JYRNServiceManage();

  /**
   * Read by the Umeng click handlers. When true, a tapped push is sent to JavaScript at once; when
   * false, it is parked in sMsgType and sPushMsg for later pickup.
   */
  public static boolean bStartRNHome = false;
  public static boolean isKFSDK = false;

  public static final String TAG = MainApplication.class.getName();
  //小米push
  private static final String APP_ID = "MI_APP_ID_PLACEHOLDER";
  private static final String APP_KEY = "MI_APP_KEY_PLACEHOLDER";

  public static final String TAGMI = "com.xiaomi.mipushdemo";

  public static final String UPDATE_STATUS_ACTION = "com.umeng.message.action.UPDATE_STATUS";

  //手机型号
  public static String sMobileType = "";
  /**
   * Last push id written by whichever vendor path ran. The vivo, OPPO and Umeng paths set it later
   * from callbacks, so it can still be empty right after onCreate.
   */
  public static String sDeviceToken = "";

  /**
   * Pending push kind for JavaScript: "2" for a URL, "3" for an activity, "5" for a custom
   * payload, and empty when nothing is pending. sPushMsg holds the matching value.
   */
  public static String sMsgType = "";

  public static String sPushMsg = "";


  /**
   * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
   * by anything that start-up touches.
   */
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  /**
   * Built once with the application. Developer support is off, so no packager connection or dev
   * menu is used, and every listed package is loaded into the React instance the host creates.
   */
  private final ReactNativeHost mReactNativeHost =
    new ReactNativeHost(this) {
      @Override
      public boolean getUseDeveloperSupport() {
        return false;
      }

      @Override
      protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(
            new MainReactPackage(),
            new SystemSettingPackage(),
            new RNFSPackage(),
            new ReactNativeExceptionHandlerPackage(),
            new RestartPackage(),
            new BlurViewPackage(),
            new NetInfoPackage(),
            new ARTPackage(),
            new RNSoundPackage(),
            new SvgPackage(),
            new RNSpinkitPackage(),
            new SplashScreenReactPackage(),
            new WeChatPackage(),
            new QQPackage(),
            new ImagePickerPackage(),
            new OrientationPackage(),
            new LinearGradientPackage(),
            new AppConfigReactPackage(),
            new RNDeviceInfo(),
            new ReactVideoPackage(),
            new QRNIMKPackage(),
            new UpgradePackage(),
            new QRNViewShotPackage(),
            new AlipayPackage(),
            new RNCViewPagerPackage(),
            new RNCWebViewPackage(),
            new AsyncStoragePackage(),
            new CameraRollPackage(),
          rnService
        );
      }

      // Entry module name, used when the bundle is served by the packager.
      @Override
      protected String getJSMainModuleName() {
        return  "index";
      }
    };

  private static MainApplication mobileApplication;



  @Override
  public void onCreate() {
    super.onCreate();

    // Umeng is configured first with no message secret. On devices that fall through to
    // initUmengPush, it is configured again with a secret.
    UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);

    // SoLoader must be ready before any React Native native library loads, so it comes before the
    // push and web-core set-up.
    SoLoader.init(this, /* native exopackage */ false);

    // Set before the background thread and initQbSdk run, because both read the instance, through
    // getInstance or mobileApplication.
    mobileApplication = this;

    // Face text is read off the main thread so start-up does not wait on the file. Nothing here
    // waits for the thread to finish.
    new Thread(new Runnable() {
      @Override
      public void run() {
        FaceConversionUtil.getInstace().getFileText(MainApplication.getInstance());
      }
    }).start();

    // Its own try block keeps a failing vendor SDK from stopping initQbSdk below.
    initMobilePush();

    //进行X5内核初始化操作
    initQbSdk();
  }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // onTerminate runs only in emulated environments.
        if (getMobileType().equals("HUAWEI")) {
            // Destroyed only on the manufacturer for which initMobilePush ran initHWPush, using
            // the same exact-case check.
            HMSAgent.destroy();
        }
    }

  // 延迟2秒把 MainActivity 收到的 host 和 queryString 发给 RN
  public static void eventRn() {
    // Nothing is sent when MainActivity has no query string. The no-argument Handler binds to the
    // calling thread's Looper, so the caller must be on a Looper thread, normally the main one.
    // host and queryString are read when the 2000 ms delay ends, not when the task is scheduled.
    if (!TextUtils.isEmpty(MainActivity.queryString)) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          rnService.sendEvent.sendEvent(MainActivity.host, MainActivity.queryString);
        }
      }, 2000);
    }
  }

  /**
   * Returns null until onCreate has run.
   */
  public static MainApplication getInstance() {
    return mobileApplication;
  }
  public void initMiPush(){//初始化小米推送
    // Registration runs only in the main process, but the id is still read and stored in every
    // process that calls this.
    if (shouldInit()) {
      MiPushClient.registerPush(this, "MI_PUSH_APP_ID_PLACEHOLDER", "MI_PUSH_APP_KEY_PLACEHOLDER");
    }
    String mRegId = MiPushClient.getRegId(this);
    Log.v("miTag","mRegId:"+mRegId);
    sDeviceToken = mRegId;
    // The Toast handler is created once per process and only here, so getHandler stays null on
    // devices that did not take the Xiaomi path.
    if (sHandler == null) {
      sHandler = new DemoHandler(getApplicationContext());
    }

  }
  /**
   * True only when some running process has both this pid and the bare package name, meaning this
   * is the app's main process. A secondary process whose name carries a suffix gets false.
   */
  private boolean shouldInit() {
    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcessName = getPackageName();
    int myPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if (info.pid == myPid && mainProcessName.equals(info.processName)) {
        return true;
      }
    }
    return false;
  }

  private static DemoHandler sHandler = null;
  private Handler handler;
  private MediaPlayer mMediaPlayer = null;

  public void vivoUpdateDisplay(final String msg) {
  }


  // 以 Toast 显示收到的推送消息
  public static class DemoHandler extends Handler {

    private Context context;

    /**
     * Callers pass the application context, so the toasts are not tied to any activity.
     */
    public DemoHandler(Context context) {
      this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
      // msg.obj must be a String or null, since any other type throws ClassCastException here.
      // Null and empty strings show nothing.
      String message = (String) msg.obj;

      if (!TextUtils.isEmpty(message)) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

      }
    }
  }


  /**
   * Null until initMiPush has run in this process.
   */
  public static DemoHandler getHandler() {
    return sHandler;
  }
  public void initHWPush() {//初始化华为
    // Unlike the other vendor paths, this one stores nothing in sDeviceToken.
    HMSAgent.init(this);
  }

  public void initMzPush() {
    // Registration is attempted only on Meizu hardware. On other brands, sDeviceToken is left
    // untouched.
    if (MzSystemUtils.isBrandMeizu()) {
      PushManager.register(this, "MEIZU_APP_ID_PLACEHOLDER", "MEIZU_APP_KEY_PLACEHOLDER");
      String pushId = PushManager.getPushId(this);
      Log.v("mzTag","pushID:"+pushId);
      sDeviceToken = pushId;
    }

  }

  public void initVivoPush() {
    LogUtil.setDebugs(true);
    PushClient.getInstance(getApplicationContext()).initialize();
    // 开启push开关。
    PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
      @Override
      public void onStateChanged(int state) {
        // State 0 is taken as success. Any other state leaves sDeviceToken unchanged and logs
        // nothing.
        if (state == 0) {
          Log.d("Tag", "打开push成功");
          String regId = PushClient.getInstance(getApplicationContext()).getRegId();//获取RegID
          Log.d("Tag", "Reg ID:" + regId);
          sDeviceToken = regId;
        }
      }
    });
  }

  public void initOppoPush() {//oppo推送
    // If register throws, the error is logged and recorded through TestModeUtil, and channel
    // creation and the permission request still run.
    try {
      com.heytap.mcssdk.PushManager.getInstance().register(this, "OPPO_APP_KEY_PLACEHOLDER", "OPPO_APP_SECRET_PLACEHOLDER", mPushCallback);
    } catch (Exception e) {
      e.printStackTrace();
      TestModeUtil.addLogString(e.getLocalizedMessage());
    }
    // Channels exist only from API 26. Re-creating an existing id does not change the importance
    // the user already has.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Four fixed channel ids, "1" to "4": ids 1 and 4 get high importance, while 2 and 3 get
      // default.
      createNotificationChannel("1", "方案查看通知", NotificationManager.IMPORTANCE_HIGH);
      createNotificationChannel("2", "评论回复提醒", NotificationManager.IMPORTANCE_DEFAULT);
      createNotificationChannel("3", "新资讯提醒", NotificationManager.IMPORTANCE_DEFAULT);
      createNotificationChannel("4", "活动通知", NotificationManager.IMPORTANCE_HIGH);
    }
    // Notification permission is requested only when the OPPO SDK reports that push is supported.
    if (com.heytap.mcssdk.PushManager.isSupportPush(this)) {
      //支持推送
      com.heytap.mcssdk.PushManager.getInstance().requestNotificationPermission();
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void createNotificationChannel(String channelId, String channelName, int importance) {
    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.createNotificationChannel(notificationChannel);
  }

  /**
   * Only onRegister acts. Response code 0 stores the register id as sDeviceToken, and any other
   * code logs the code with the id field as its message. Every other callback is empty.
   */
  private PushCallback mPushCallback = new PushAdapter() {


    @Override
    public void onRegister(int responseCode, String registerID) {
      if (responseCode == 0) {
        Log.v("注册成功", "registerId:" + registerID);
        sDeviceToken = registerID;
      } else {
        Log.v("注册失败", "code=" + responseCode + ",msg=" + registerID);
      }
    }

    @Override
    public void onGetAliases(int code, List<SubscribeResult> list) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onGetTags(int code, List<SubscribeResult> list) {
    }

    @Override
    public void onSetAliases(int code, List<SubscribeResult> list) {
    }

    @Override
    public void onSetPushTime(int code, String pushTime) {
    }

    @Override
    public void onSetTags(int code, List<SubscribeResult> list) {
    }

    @Override
    public void onUnRegister(int code) {
    }

    @Override
    public void onUnsetAliases(int code, List<SubscribeResult> list) {
    }

    @Override
    public void onUnsetTags(int code, List<SubscribeResult> list) {
    }
  };
  public void initUmengPush() {
    // Calls UMConfigure.init a second time, now with a message secret, after the null-secret call
    // in onCreate.
    UMConfigure.init(this, "UMENG_PUSH_APP_KEY_PLACEHOLDER", "Umeng",
      UMConfigure.DEVICE_TYPE_PHONE, "UMENG_MESSAGE_SECRET_PLACEHOLDER");
    PushAgent mPushAgent = PushAgent.getInstance(this);
    mPushAgent.setNotificationPlaySound(1);
    mPushAgent.setMessageHandler(new UmengMessageHandler() {
      @Override
      public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // Posted to the main Looper so that the click tracking and the Toast run on the main
        // thread, whatever thread delivers the message.
        new Handler(getMainLooper()).post(new Runnable() {

          @Override
          public void run() {
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
          }
        });
      }
    });
    mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
      @Override
      public void launchApp(Context context, UMessage msg) {
        // A plain app launch clears any pending push, so JavaScript does not act on a stale one.
        super.launchApp(context, msg);
        sMsgType = "";
        sPushMsg = "";
      }

      @Override
      public void openUrl(Context context, UMessage msg) {
         super.launchApp(context, msg);
        // Example: a URL push tapped before the React home starts leaves sMsgType "2" and sPushMsg
        // set to msg.url. Once bStartRNHome is true, the same tap goes straight to
        // sendPushEvent("2", url).
        if (bStartRNHome) {
          rnService.sendEvent.sendPushEvent("2", msg.url);
        } else {
          sMsgType = "2";
          sPushMsg = msg.url;
        }
      }

      @Override
      public void openActivity(Context context, UMessage msg) {
         super.launchApp(context, msg);
        // Same routing as openUrl, with kind "3" and the activity name from the message.
        if (bStartRNHome) {
          rnService.sendEvent.sendPushEvent("3", msg.activity);
        } else {
          sMsgType = "3";
          sPushMsg = msg.activity;
        }
      }

      @Override
      public void dealWithCustomAction(Context context, UMessage msg) {
          super.launchApp(context, msg);
          // Same routing again, with kind "5" and the custom payload string.
          if (bStartRNHome) {
            rnService.sendEvent.sendPushEvent("5", msg.custom);
          } else {
            sMsgType = "5";
            sPushMsg = msg.custom;
          }
      }


    });

    // Registration reports back through this callback. sDeviceToken is set only on success, and a
    // failure just logs the code and description.
    mPushAgent.register(new IUmengRegisterCallback() {
      @Override
      public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        sDeviceToken = deviceToken;
        Log.i(TAG, "device token: " + deviceToken);
      }

      @Override
      public void onFailure(String errCode, String errDesc) {
        Log.i(TAG, "register failed: " + errCode + " " + errDesc);
      }
    });
  }
  /**
   * Returns the raw Build.MANUFACTURER, which callers compare with exact case, so a value such as
   * "xiaomi" would not match "Xiaomi" and would fall to Umeng.
   */
  public static String getMobileType(){
    return Build.MANUFACTURER;
  }

  /**
   * sMobileType codes: OPPO 1, vivo 2, HUAWEI 3, Xiaomi 4, Meizu 5, anything else 6 with Umeng.
   * The code is set before its init call, so it stays set even if that init throws. The exception
   * is logged and onCreate still goes on to initQbSdk.
   */
  public void initMobilePush(){
    // Only the first matching branch runs, so each device starts exactly one push service.
    try {
      Log.v("TAG", "型号为：" + getMobileType());
      if (getMobileType().equals("Xiaomi")) {
        sMobileType = "4";
        initMiPush();
      } else if (getMobileType().equals("HUAWEI")) {
        sMobileType = "3";
        initHWPush();
      } else if (getMobileType().equals("vivo")) {
        sMobileType = "2";
        initVivoPush();
      } else if (getMobileType().equals("Meizu")) {
        sMobileType = "5";
        initMzPush();
      } else if (getMobileType().equals("OPPO")) {
        sMobileType = "1";
        initOppoPush();
      } else {
        sMobileType = "6";
        initUmengPush();
      }
    } catch (Exception e) {
      Log.e("TAG", "push init failed", e);
     }
  }
  private void initQbSdk() {
    // Both callbacks only log or do nothing, and start-up does not wait for the X5 core to finish.
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
      @Override
      public void onViewInitFinished(boolean isX5Core) {
        // x5內核初始化完成的回调
        Log.d("app", " onViewInitFinished is " + isX5Core);
      }

      @Override
      public void onCoreInitFinished() {
      }
    };
    //x5内核初始化接口
    QbSdk.initX5Environment(mobileApplication, cb);
  }

  //调用系统振动
  public void vibratorService(){
    //获取系统震动服务
    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    //震动1000毫秒
    vib.vibrate(1000);
  }
}
