/*
 * Dialog button listener that just dismisses the dialog; the stored FirstActivity reference is
 * never read.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class FirstDismissListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    FirstDismissListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
