/*
 * Lists the entrances passed under the Schedules argument by name and, on a tap, opens
 * ChatActivity for the chosen entrance. The type extra set to schedule makes ChatActivity take its
 * session id from currentNodeId, which here is the entrance's getProcessTo(). scheduleId and
 * processId are copied from this fragment's own arguments.
 */
package com.dradetix.imkfsdk.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.moor.imkf.model.entity.ScheduleConfig.EntranceNodeBean.EntrancesBean;

import java.util.List;

public class Scheduledialog extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final List<EntrancesBean> entrances = (List<EntrancesBean>) getArguments().getSerializable("Schedules");
    String[] names = new String[entrances.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = entrances.get(i).getName();
    }
    return new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("type", "schedule");
        intent.putExtra("scheduleId", getArguments().getString("scheduleId"));
        intent.putExtra("processId", getArguments().getString("processId"));
        // which indexes entrances directly because names was filled in the same order.
        intent.putExtra("currentNodeId", entrances.get(which).getProcessTo());
        intent.putExtra("processType", entrances.get(which).getProcessType());
        startActivity(intent);
      }
    }).create();
  }
}
