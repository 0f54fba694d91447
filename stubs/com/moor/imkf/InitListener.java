// Stand-in for the 7moor SDK.
package com.moor.imkf;

public interface InitListener {
  void oninitSuccess();

  void onInitFailed();
}
