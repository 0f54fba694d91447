/*
 * Lists the names of the Peer entries passed under the Peers argument, in list order. A tap asks
 * the hosting MainActivity to start a chat with that peer's id, so this dialog must be shown from
 * MainActivity.
 */
package com.dradetix.imkfsdk.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dradetix.MainActivity;
import com.moor.imkf.model.entity.Peer;

import java.util.List;

public class PeerDialog extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final List<Peer> peers = (List<Peer>) getArguments().getSerializable("Peers");
    String[] names = new String[peers.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = peers.get(i).getName();
    }
    return new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) getActivity()).startChatActivity(peers.get(which).getId());
      }
    }).create();
  }
}
