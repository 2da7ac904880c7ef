/*
 * Receives upload progress for feedback images and only logs the percentage; it ignores the key
 * and leaves the FeedbackActivity untouched.
 */
package com.norlelor.zfdd.activity;

import android.util.Log;

import com.qiniu.android.storage.UpProgressHandler;

class FeedbackUploadProgressListener implements UpProgressHandler {
    final FeedbackActivity activity;

    FeedbackUploadProgressListener(FeedbackActivity myFeedbackActivity) {
        activity = myFeedbackActivity;
    }

    @Override
    public void progress(String key, double percent) {
        Log.i("qiniu", ": ------" + percent);
    }
}
