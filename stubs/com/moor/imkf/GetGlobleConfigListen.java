// Stand-in for the 7moor SDK.
package com.moor.imkf;

import com.moor.imkf.model.entity.ScheduleConfig;

public interface GetGlobleConfigListen {
  void getSchedule(ScheduleConfig scheduleConfig);

  void getPeers();
}
