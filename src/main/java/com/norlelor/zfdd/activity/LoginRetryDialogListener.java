/*
 * Dialog button listener that dismisses the dialog and then calls
 * LoginActivity.startUpdateService; the button does nothing else.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class LoginRetryDialogListener implements DialogInterface.OnClickListener {
  final LoginActivity activity;

  LoginRetryDialogListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.startUpdateService();
  }
}
