/*
 * Receives the status code that HMSAgent.connect gets back from HuaweiApiClient.connect.
 */
package com.dradetix.hwPush.common.handler;

public interface ConnectHandler {
  void onConnect(int rst);
}
