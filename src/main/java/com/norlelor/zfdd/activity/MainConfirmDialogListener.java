/*
 * Dialog button listener that dismisses the dialog and then calls
 * MainActivity.startPerfectUserInfo; the button does nothing else.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class MainConfirmDialogListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  MainConfirmDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.startPerfectUserInfo();
  }
}
