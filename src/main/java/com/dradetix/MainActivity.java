/*
 * Hosts the React Native screen and links it to native features: deep links, push payloads,
 * customer-service chat, runtime permissions and full-screen web views. The constructor stores the
 * current instance in a static field so other native code can reach it through getMainActivity.
 * Deep-link host and query live in static fields. Push data and link events reach the JavaScript
 * side through MainApplication.rnService once the React home has started; until then they are
 * stored or delayed. Chat starts with init, which connects the chat SDK once on a background
 * thread, then picks a schedule entry or a peer before opening ChatActivity.
 */
package com.dradetix;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.ReactActivity;
import com.dradetix.hwPush.HMSAgent;
import com.dradetix.hwPush.common.handler.ConnectHandler;
import com.dradetix.hwPush.push.handler.GetTokenHandler;
import com.dradetix.imkfsdk.chat.ChatActivity;
import com.dradetix.imkfsdk.chat.LoadingFragmentDialog;
import com.dradetix.imkfsdk.chat.PeerDialog;
import com.dradetix.imkfsdk.chat.Scheduledialog;
import com.dradetix.imkfsdk.utils.PermissionUtils;
import com.dradetix.imkfsdk.utils.ToastUtils;
import com.dradetix.txX5sdk.BrowserActivity;
import com.dradetix.txX5sdk.FullScreenActivity;
import com.moor.imkf.GetGlobleConfigListen;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.db.dao.InfoDao;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.model.entity.ScheduleConfig;
import com.moor.imkf.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.Serializable;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreen;
import org.json.JSONObject;

public class MainActivity extends ReactActivity {

  /**
   * Each new instance overwrites the static reference, so getMainActivity and the delayed splash
   * hide use the most recently constructed activity.
   */
  public MainActivity() {
    mainActivity = this;
  }

  /**
   * Host and query of the last deep link whose query was non-empty. They stay empty strings until
   * then, and a link without a query leaves them unchanged.
   */
  public static String host = "";
  public static String queryString = "";

  public static MainActivity getMainActivity(){
    return mainActivity;
  }

  private static MainActivity mainActivity = null;

  public void onResume() {
    super.onResume();
    // Paired with the onPause call so the analytics agent can measure how long the screen is in
    // the foreground.
    MobclickAgent.onResume(this);
  }

  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  protected void onRestart() {
    super.onRestart();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rebroadcasts every configuration change under the action "onConfigurationChanged", with the
    // new Configuration as the "newConfig" extra, for receivers registered for that action.
    Intent intent = new Intent("onConfigurationChanged");
    intent.putExtra("newConfig", newConfig);
    this.sendBroadcast(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // The splash is shown before super.onCreate so it covers the React view while it loads;
    // hideSplash removes it after a fixed delay.
    SplashScreen.show(this,true);
    super.onCreate(savedInstanceState);
    PushAgent.getInstance(this).onAppStart();

    hideSplash();

    Intent i = getIntent();
    String scheme = i.getScheme();
    Uri data = i.getData();
    System.out.println("scheme:" + scheme);
    if(data != null){
      String query = data.getQuery();
      String host = data.getHost();

      if (query != null && query.length() > 0) {
          MainActivity.host = host;
          MainActivity.queryString = query;
      }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setNavigationBarColor(Color.BLACK);
    }

    loadingDialog = new LoadingFragmentDialog();

    // 判断是否缺少权限
    if (PermissionUtils.hasAlwaysDeniedPermission(this, mRequestPermissions)) {
      // The same request code 17 is passed in onRequestPermissionsResult, so the result is matched
      // to this request.
      PermissionUtils.requestPermissions(this, 17, mRequestPermissions, mOnPermissionListener);
    }
    // Push extras on the launch intent are handled here; extras on later intents are handled in
    // onNewIntent.
    getPushExtras(getIntent().getExtras());

    //首次进入调用申请API
    if(MainApplication.getMobileType().equals("HUAWEI")){
      // Connecting and fetching the token only log their result codes; nothing else depends on
      // them here.
      HMSAgent.connect(this, new ConnectHandler() {
        @Override
        public void onConnect(int rst) {
          Log.v("HwTag","tconnect resul" + rst);
        }
      });
      HMSAgent.Push.getToken(new GetTokenHandler() {
        @Override
        public void onResult(int rst) {
          Log.v("HwTag","get token: end" + " code=" + rst);
        }
      });
    }
  }

  private void hideSplash() {

    // Runs 3000 ms after creation; an Exception thrown while hiding is caught and ignored.
    new Handler().postDelayed(new Runnable() {
      public void run() {
        try{
          SplashScreen.hide(mainActivity);
        }catch (Exception e){

        }
      }
    }, 3000);

  }

  @Override
  public void onNewIntent(Intent i) {
    super.onNewIntent(i);

    getPushExtras(i.getExtras());
    String scheme = i.getScheme();
    Uri data = i.getData();
    System.out.println("scheme:" + scheme);
    if(data != null){
      String query = data.getQuery();
      String host = data.getHost();

      if (query != null && query.length() > 0) {
        MainActivity.host = host;
        MainActivity.queryString = query;
        // The event is delayed 5000 ms while the React home has not started and 1000 ms once it
        // has.
        int delay = 5000;
        if(MainApplication.bStartRNHome){
          delay = 1000;
        }

        new Handler().postDelayed(new Runnable() {
          public void run() {

            // Reads the static host and queryString when the delay ends, so a newer link arriving
            // in between replaces the values that are sent.
            MainApplication.rnService.sendEvent.sendEvent(MainActivity.host,queryString);

          }
        }, delay);
      }
    }
  }

  @Override
  protected String getMainComponentName() {
    // Must equal the component name registered on the JavaScript side with AppRegistry.
    return "dradetix";
  }

  /**
   * Defaults used by startKFService until init stores the caller's name and id.
   */
  private static String userName = "AAAAAA";    // 用户名
  private static String userid = "123456";   // 用户ID

  public void init(String name, String id){
    userName = name;
    userid = id;
    // 判断网络是否可用
    if (!Utils.isNetWorkConnected(MainActivity.this)) {
      Toast.makeText(MainActivity.this, "当前没有网络连接", Toast.LENGTH_SHORT).show();
      return;
    }
    // When the SDK is already connected, the dialog is dismissed at once; otherwise the callbacks
    // in startKFService dismiss it after the connection attempt.
    loadingDialog.show(getFragmentManager(), "");
    if (MainApplication.isKFSDK) {
      loadingDialog.dismiss();
      getIsGoSchedule();
    } else {
      startKFService();
    }
  }

  private void getIsGoSchedule() {
    // 第一步：获取互联网咨询配置信息
    IMChatManager.getInstance().getWebchatScheduleConfig(InfoDao.getInstance().getConnectionId(), new GetGlobleConfigListen() {
      @Override
      public void getSchedule(ScheduleConfig scheduleConfig) {
        // 判断配置中有没有互联网咨询配置数据
        if (!scheduleConfig.getScheduleId().equals("") && !scheduleConfig.getProcessId().equals("") && scheduleConfig.getEntranceNode() != null && scheduleConfig.getLeavemsgNodes() != null) {
          // Reached only when the schedule and process ids are non-empty and both node objects are
          // non-null. An empty entrance list shows the same error as a failed check.
          if (scheduleConfig.getEntranceNode().getEntrances().size() > 0) {
            // 第二步：判断意向个数
            if (scheduleConfig.getEntranceNode().getEntrances().size() == 1) {
              // 只有一个意向，进入聊天界面
              ScheduleConfig.EntranceNodeBean.EntrancesBean entrancesBean = scheduleConfig.getEntranceNode().getEntrances().get(0);
              Intent intent = new Intent(MainActivity.this, ChatActivity.class);
              intent.putExtra("type", "schedule");
              intent.putExtra("scheduleId", scheduleConfig.getScheduleId()); // 总配置Id
              intent.putExtra("processId", scheduleConfig.getProcessId());// 流程Id
              intent.putExtra("currentNodeId", entrancesBean.getProcessTo());// 当前节点Id
              intent.putExtra("processType", entrancesBean.getProcessType());// 当前节点类型
              startActivity(intent);
            } else {
              // With several entrances, the whole list goes to Scheduledialog together with both
              // ids so the user can pick one.
              Scheduledialog scheduledialog = new Scheduledialog();
              Bundle bundle = new Bundle();
              bundle.putSerializable("Schedules", (Serializable) scheduleConfig.getEntranceNode().getEntrances());
              bundle.putString("scheduleId", scheduleConfig.getScheduleId());
              bundle.putString("processId", scheduleConfig.getProcessId());
              scheduledialog.setArguments(bundle);
              scheduledialog.show(getFragmentManager(), "");
            }
          } else {
            ToastUtils.showShort("对不起，由于在线咨询配置错误，暂时无法进行咨询...");
          }
        } else {
          ToastUtils.showShort("对不起，由于在线咨询配置错误，暂时无法进行咨询...");
        }
      }

      @Override
      public void getPeers() {
        // 判断是否是分流配置
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
          @Override
          public void onSuccess(List<Peer> mPeers) {
            // More than one peer lets the user choose in PeerDialog, exactly one opens its chat
            // directly, and an empty list opens chat with an empty peer id.
            if (mPeers.size() > 1) {
              // 创建一个dialog展示数据
              PeerDialog peerDialog = new PeerDialog();
              Bundle bundle = new Bundle();
              bundle.putSerializable("Peers", (Serializable) mPeers);
              bundle.putString("type", "init");
              peerDialog.setArguments(bundle);
              peerDialog.show(getFragmentManager(), "");
            } else if (mPeers.size() == 1) {
              startChatActivity(mPeers.get(0).getId());
            } else {
              startChatActivity("");
            }
          }

          @Override
          public void onFailed() {
          }
        });
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


  /**
   * 客服服务初始化（连接）
   */
  private void startKFService() {
    // Initialisation runs on a new thread. The listener is set before init is called so the result
    // is delivered to it.
    new Thread() {
      @Override
      public void run() {
        // 增加sdk初始化结果的监听
        IMChatManager.getInstance().setOnInitListener(new InitListener() {
          @Override
          public void oninitSuccess() {
            // Setting isKFSDK makes later init calls skip connecting and go straight to
            // getIsGoSchedule.
            MainApplication.isKFSDK = true;
            loadingDialog.dismiss();
            getIsGoSchedule();
            Log.d("MainApplication", "sdk初始化成功");
          }

          @Override
          public void onInitFailed() {
            // The flag stays false after a failure, so the next init call tries to connect again.
            MainApplication.isKFSDK = false;
            loadingDialog.dismiss();
            ToastUtils.showShort("客服初始化失败");
            Log.d("MainApplication", "sdk初始化失败, 请填写正确的accessid");
          }
        });

         // 上线（client）
        IMChatManager.getInstance().init(MainApplication.getInstance(),
                "com.m7.imkf.KEFU_NEW_MSG",
                "YOUR_ACCESS_ID",
                userName, userid);
      }

    }.start();
  }

  /**
   * Unlike the schedule path, this passes only the peer id, with the type "peedId".
   */
  public void startChatActivity(String peerId) {
    // 新建聊天界面
    Intent intent = new Intent(MainActivity.this, ChatActivity.class);
    intent.putExtra("PeerId", peerId);
    intent.putExtra("type", "peedId");
    startActivity(intent);
  }

  private PermissionUtils.OnPermissionListener mOnPermissionListener = new PermissionUtils.OnPermissionListener() {

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions) {
      Toast.makeText(MainActivity.this, "权限不足，即将退出！", Toast.LENGTH_SHORT).show();
      // After a denied request the user sees a notice, and the activity finishes 2000 ms later.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      }, 2000);

    }
  };

  // 需要的权限列表
  private String[] mRequestPermissions = new String[]{
          "android.permission.CAMERA",
          "android.permission.RECORD_AUDIO",
          "android.permission.WRITE_EXTERNAL_STORAGE"};

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Delegates to PermissionUtils with the same code 17 and permission list as the request in
    // onCreate.
    PermissionUtils.onRequestPermissionsResult(this, 17, mRequestPermissions, grantResults);
  }

  /**
   * Created in onCreate; init shows and dismisses it, so init must not run before onCreate.
   */
  private LoadingFragmentDialog loadingDialog;

  public void getPushExtras(Bundle bundle){
    // Support OPPO Push
    if(MainApplication.getMobileType().equals("OPPO")){
      // Acts only when the mobile type is "OPPO" and the bundle is non-null; on other devices the
      // extras are ignored here.
      if(bundle != null){
        String msgType = "5";
        // Builds a JSON object by hand from six bundle keys, with JSONObject.quote escaping each
        // value.
        String pushMsg = "{";
        pushMsg += "\"url\":" + JSONObject.quote(bundle.getString("url")) + ",";

        pushMsg += "\"login\":" + JSONObject.quote(bundle.getString("login")) + ",";

        pushMsg += "\"container\":" + JSONObject.quote(bundle.getString("container")) + ",";

        pushMsg += "\"forward\":" + JSONObject.quote(bundle.getString("forward")) + ",";

        pushMsg += "\"routerType\":" + JSONObject.quote(bundle.getString("routerType")) + ",";

        pushMsg += "\"param_goodsId\":" + JSONObject.quote(bundle.getString("param_goodsId")) + ",";

        // Drops the trailing comma after the last field: ..."param_goodsId":"7", becomes
        // ..."param_goodsId":"7"}.
        pushMsg = pushMsg.substring(0, pushMsg.lastIndexOf(",")) + "}";

        Log.v("oppoTag","MSG:" + pushMsg);

        // When the React home has not started, the message type "5" and the payload are kept in
        // MainApplication statics instead of being sent.
        if(MainApplication.bStartRNHome){
          MainApplication.rnService.sendEvent.sendPushEvent(msgType,pushMsg);
        }else{
          MainApplication.sMsgType = msgType;
          MainApplication.sPushMsg = pushMsg;
        }
      }

    }
  }


  public void openX5WewView(String url){
    // Both openers pass the page address as the "url" extra; this one opens BrowserActivity and
    // the next one opens FullScreenActivity.
    Intent intent = new Intent(this, BrowserActivity.class);
    intent.putExtra("url", url);
    startActivity(intent);
  }

  public void openX5VideoWebView(String url) {

    Intent intent = new Intent(this, FullScreenActivity.class);
    intent.putExtra("url", url);

    startActivity(intent);

  }


}
