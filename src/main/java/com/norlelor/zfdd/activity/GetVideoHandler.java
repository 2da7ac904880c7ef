/*
 * Calls finishWithVideo on the activity for every message it receives, whatever its what code or
 * contents.
 */
package com.norlelor.zfdd.activity;

import android.os.Handler;
import android.os.Message;

class GetVideoHandler extends Handler {
    final GetVideoActivity activity;
    GetVideoHandler(GetVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        activity.finishWithVideo();
    }
}
