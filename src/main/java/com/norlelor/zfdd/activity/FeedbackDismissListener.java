/*
 * Dialog button listener that only dismisses the dialog; it stores a FeedbackActivity reference
 * but never reads it.
 */
package com.norlelor.zfdd.activity;

import android.content.DialogInterface;

class FeedbackDismissListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    FeedbackDismissListener(FeedbackActivity myFeedbackActivity) {
        activity = myFeedbackActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
