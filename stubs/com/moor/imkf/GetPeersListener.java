// Stand-in for the 7moor SDK.
package com.moor.imkf;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

public interface GetPeersListener {
  void onSuccess(List<Peer> peers);

  void onFailed();
}
