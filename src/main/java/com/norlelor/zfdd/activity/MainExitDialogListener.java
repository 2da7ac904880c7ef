/*
 * Dialog button listener that dismisses the dialog first and then finishes MainActivity, which
 * closes the main screen.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class MainExitDialogListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  MainExitDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
