/*
 * Cancel action for the address dialog. It only closes the dialog, so no location is saved and
 * signedIn is left unchanged.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class InsertAddressDismissListener implements DialogInterface.OnClickListener {
    final InsertAddressActivity activity;
    InsertAddressDismissListener(InsertAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
