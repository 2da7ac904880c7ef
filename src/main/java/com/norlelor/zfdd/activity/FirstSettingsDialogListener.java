/*
 * Dialog button handler that dismisses the dialog, finishes FirstActivity and opens the system
 * wireless settings screen. The launch still works after finish(), which only marks the activity
 * to close.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FirstSettingsDialogListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    FirstSettingsDialogListener(FirstActivity firstActivity) {
       activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
        activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
