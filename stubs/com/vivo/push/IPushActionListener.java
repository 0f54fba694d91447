// Stand-in for vivo push.
package com.vivo.push;

public interface IPushActionListener {
  void onStateChanged(int state);
}
