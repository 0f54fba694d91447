/*
 * Shows a plain dialog whose only content is a ProgressBar, for use while something loads.
 */
package com.dradetix.imkfsdk.chat;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ProgressBar;

public class LoadingFragmentDialog extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity());
    dialog.setContentView(new ProgressBar(getActivity()));
    return dialog;
  }
}
