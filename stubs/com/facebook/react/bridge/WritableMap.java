// Stand-in for React Native's WritableMap: a plain map.
package com.facebook.react.bridge;

public class WritableMap extends java.util.HashMap<String, Object> {
  public void putString(String key, String value) {
    put(key, value);
  }
}
