// Stand-in for the 7moor SDK: peers or schedule come from a settings file.
package com.moor.imkf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.moor.imkf.db.dao.InfoDao;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.model.entity.ScheduleConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class IMChatManager {
  private static final IMChatManager sInstance = new IMChatManager();
  private final Handler mMainHandler = new Handler(Looper.getMainLooper());
  private final Map<String, List<String>> mSessions = new HashMap<>();
  private List<String> mSession;
  private InitListener mInitListener;

  public static IMChatManager getInstance() { return sInstance; }

  public void setOnInitListener(InitListener listener) { mInitListener = listener; }

  public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
    final boolean connected = !TextUtils.isEmpty(accessId) && !TextUtils.isEmpty(userId);
    if (connected) {
      InfoDao.getInstance().setConnectionId(UUID.randomUUID().toString());
    }
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (connected) {
          mInitListener.oninitSuccess();
        } else {
          mInitListener.onInitFailed();
        }
      }
    });
  }

  public void getWebchatScheduleConfig(String connectionId, final GetGlobleConfigListen listener) {
    final Properties settings = settings();
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (settings.getProperty("scheduleId") == null) {
          listener.getPeers();
          return;
        }
        ScheduleConfig config = new ScheduleConfig(settings.getProperty("scheduleId"), settings.getProperty("processId", ""));
        for (String entrance : items(settings, "entrances")) {
          config.getEntranceNode().getEntrances().add(new ScheduleConfig.EntranceNodeBean.EntrancesBean(entrance));
        }
        listener.getSchedule(config);
      }
    });
  }

  public void getPeers(final GetPeersListener listener) {
    final Properties settings = settings();
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        List<Peer> peers = new ArrayList<>();
        for (String peer : items(settings, "peers")) {
          peers.add(new Peer(peer));
        }
        listener.onSuccess(peers);
      }
    });
  }

  public List<String> beginSession(String id) {
    if (!mSessions.containsKey(id)) {
      mSessions.put(id, new ArrayList<String>());
    }
    mSession = mSessions.get(id);
    return mSession;
  }

  public void sendMessage(String text) { mSession.add(text); }

  private static String[] items(Properties settings, String key) {
    String value = settings.getProperty(key, "");
    return value.isEmpty() ? new String[0] : value.split(",");
  }

  private static Properties settings() {
    Properties settings = new Properties();
    // Settings are read from this file on every call, and a missing file throws
    // IllegalStateException; the 7moor SDK asks its server instead.
    try (InputStreamReader reader = new InputStreamReader(new FileInputStream(System.getProperty("moor.settings", "stubs/moor.properties")), "UTF-8")) {
      settings.load(reader);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return settings;
  }
}
