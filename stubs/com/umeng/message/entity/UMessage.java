// Stand-in for Umeng push's message.
package com.umeng.message.entity;

public class UMessage {
  public String display_type;
  public String after_open;
  public String url;
  public String activity;
  public String custom;
}
