// Stand-in for Xiaomi push's message.
package com.xiaomi.mipush.sdk;

/**
 * Holds only the content.
 */
public class MiPushMessage implements java.io.Serializable {
  private String content;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
