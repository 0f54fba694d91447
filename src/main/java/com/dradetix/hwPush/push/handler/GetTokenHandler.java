/*
 * Receives getToken's status: 0 after the token was stored, otherwise
 * HuaweiApiClient.NOT_CONNECTED.
 */
package com.dradetix.hwPush.push.handler;

public interface GetTokenHandler {
  void onResult(int rst);
}
