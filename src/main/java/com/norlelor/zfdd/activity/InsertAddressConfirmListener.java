/*
 * Confirm action for the address dialog: sets AppConfig.signedIn, closes the dialog, saves the
 * location at the position captured when the listener was built, then opens MainActivity.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

import com.norlelor.zfdd.filter.AppConfig;

class InsertAddressConfirmListener implements DialogInterface.OnClickListener {
    final InsertAddressActivity activity;
    final int position;
    InsertAddressConfirmListener(InsertAddressActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppConfig.signedIn = true;
        dialog.dismiss();
        activity.saveSelectedLocation(position);
        MainActivity.start(activity);
    }
}
