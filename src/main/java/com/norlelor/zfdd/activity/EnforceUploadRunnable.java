/*
 * Walks an EnforceActivity's photoPaths in order and builds the caret-separated upload key string,
 * one key per path. Each key is passed through the activity's uploadKey field and then appended to
 * the static key string. Local files are read as PNG bytes and handed to uploadFile under a new
 * random UUID. Remote URLs are not uploaded again; only their existing key is recorded.
 */
package com.norlelor.zfdd.activity;

import android.util.Log;

import com.norlelor.common.util.DeviceUtil;

import java.util.UUID;

class EnforceUploadRunnable implements Runnable {
    final EnforceActivity activity;

    EnforceUploadRunnable(EnforceActivity myEnforceActivity) {
        activity = myEnforceActivity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.photoPaths.size(); i++) {
            // Remote photos reuse the key from their URL; local ones are uploaded under a new key
            if (activity.photoPaths.get(i).substring(0, 4).equals("http")) {
                int slashIndex = activity.photoPaths.get(i).lastIndexOf("/");
                int queryIndex = activity.photoPaths.get(i).indexOf("?");
                String path = activity.photoPaths.get(i);
                // Example: for .../a/b.jpg?x=1 the key is b.jpg, and with no question mark the key
                // runs to the end of the path.
                activity.uploadKey = path.substring(1 + slashIndex, queryIndex < 0 ? path.length() : queryIndex);
                Log.i("key---------------", activity.uploadKey);
            } else {
                byte[] data = DeviceUtil.loadPngBytes(activity, activity.photoPaths.get(i));
                activity.uploadKey = UUID.randomUUID().toString();
                activity.uploadFile(data, activity.uploadKey, EnforceActivity.uploadToken);
            }
            EnforceActivity.appendUploadKey(activity.uploadKey + "^");
        }
    }
}
