/*
 * Receives upload progress for EnforceActivity images and only logs the percentage; it ignores the
 * key and changes no activity state.
 */
package com.norlelor.zfdd.activity;

import android.util.Log;

import com.qiniu.android.storage.UpProgressHandler;

class EnforceUploadProgressListener implements UpProgressHandler {
    final EnforceActivity activity;

    EnforceUploadProgressListener(EnforceActivity myEnforceActivity) {
        activity = myEnforceActivity;
    }

    @Override
    public void progress(String key, double percent) {
        Log.i("qiniu", ": ------" + percent);
    }
}
