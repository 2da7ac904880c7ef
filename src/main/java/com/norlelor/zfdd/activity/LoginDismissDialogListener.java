/*
 * Closes the dialog whose button was pressed and does nothing else, so LoginActivity stays in its
 * current state.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class LoginDismissDialogListener implements DialogInterface.OnClickListener {
  final LoginActivity activity;

  LoginDismissDialogListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
