/*
 * Dialog button listener for LoginActivity that only dismisses the dialog and leaves the login
 * screen as it is.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class LoginCancelDialogListener implements DialogInterface.OnClickListener {
  final LoginActivity activity;

  LoginCancelDialogListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
