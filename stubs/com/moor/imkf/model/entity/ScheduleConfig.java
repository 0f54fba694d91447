// Stand-in for the 7moor SDK: a schedule config.
package com.moor.imkf.model.entity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleConfig {
  private final String scheduleId;
  private final String processId;
  private final EntranceNodeBean entranceNode = new EntranceNodeBean();

  public ScheduleConfig(String scheduleId, String processId) {
    this.scheduleId = scheduleId;
    this.processId = processId;
  }

  public String getScheduleId() { return scheduleId; }

  public String getProcessId() { return processId; }

  public EntranceNodeBean getEntranceNode() { return entranceNode; }

  public List<String> getLeavemsgNodes() { return new ArrayList<>(); }

  public static class EntranceNodeBean {
    private final List<EntrancesBean> entrances = new ArrayList<>();

    public List<EntrancesBean> getEntrances() { return entrances; }

    // From "processTo:processType:name".
    public static class EntrancesBean implements java.io.Serializable {
      private final String[] fields;

      public EntrancesBean(String entrance) {
        fields = entrance.split(":");
      }

      public String getProcessTo() { return fields[0]; }

      public String getProcessType() { return fields[1]; }

      public String getName() { return fields[2]; }
    }
  }
}
