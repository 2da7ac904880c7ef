/*
 * For each feedback image path, reads the file as PNG bytes and makes a fresh UUID key. The key is
 * recorded, with a trailing caret, through appendFeedbackKey, and then the upload starts with the
 * activity's token. Keys are appended in path order, each one before its upload begins.
 */
package com.norlelor.zfdd.activity;

import com.norlelor.common.util.DeviceUtil;

import java.util.UUID;

class FeedbackUploadRunnable implements Runnable {
    final FeedbackActivity activity;

    FeedbackUploadRunnable(FeedbackActivity myFeedbackActivity) {
        activity = myFeedbackActivity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.imagePaths.size(); i++) {
            byte[] data = DeviceUtil.loadPngBytes(activity, activity.imagePaths.get(i));
            String key = UUID.randomUUID().toString();
            activity.appendFeedbackKey(key + "^");
            activity.uploadFile(data, key, activity.uploadToken);
        }
    }
}
