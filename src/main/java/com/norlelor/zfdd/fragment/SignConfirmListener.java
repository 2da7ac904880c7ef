/*
 * Positive-button handler for the sign-in dialog; it carries the clicked list position and, after
 * dismissing the dialog, signs in at that place.
 */
package com.norlelor.zfdd.fragment;

import android.content.DialogInterface;

final class SignConfirmListener implements DialogInterface.OnClickListener {

  final SignFragment fragment;
  final int position;

  SignConfirmListener(SignFragment fragment, int pos) {
    this.fragment = fragment;
    this.position = pos;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();

    fragment.signIn(position);
  }
}
