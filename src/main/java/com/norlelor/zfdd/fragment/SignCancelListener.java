/*
 * Negative-button handler for the sign-in dialog: it only dismisses the dialog, so nothing is sent
 * and no place or location is stored.
 */
package com.norlelor.zfdd.fragment;

import android.content.DialogInterface;

final class SignCancelListener implements DialogInterface.OnClickListener {

  final SignFragment fragment;

  SignCancelListener(SignFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
