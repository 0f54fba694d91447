// Stand-in for OPPO push.
package com.heytap.mcssdk.mode;

public class SubscribeResult {
}
