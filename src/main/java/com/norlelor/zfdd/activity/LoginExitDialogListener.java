/*
 * Dialog button listener that dismisses the dialog first and then finishes LoginActivity, which
 * closes the login screen.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class LoginExitDialogListener implements DialogInterface.OnClickListener {
  final LoginActivity activity;

  LoginExitDialogListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
