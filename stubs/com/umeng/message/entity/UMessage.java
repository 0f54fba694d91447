// Stand-in for Umeng push's message.
package com.umeng.message.entity;

public class UMessage {
  public static final String DISPLAY_TYPE_CUSTOM = "custom";
  public String display_type;
  public String after_open;
  public String url;
  public String activity;
  public String custom;
}
