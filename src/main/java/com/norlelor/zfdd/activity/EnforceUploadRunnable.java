package com.norlelor.zfdd.activity;

import android.util.Log;

import com.norlelor.common.util.DeviceUtil;

import java.util.UUID;

/**
 * Goes through photoPaths in order and records one key per path.
 */
class EnforceUploadRunnable implements Runnable {
    final EnforceActivity activity;

    EnforceUploadRunnable(EnforceActivity myEnforceActivity) {
        activity = myEnforceActivity;
    }

    @Override
    public void run() {
        // Every path needs at least four characters for the prefix check.
        for (int i = 0; i < activity.photoPaths.size(); i++) {
            // Remote photos reuse the key from their URL; local ones are uploaded under a new key
            if (((String) activity.photoPaths.get(i)).substring(0, 4).equals("http")) {
                Integer integer1 = Integer.valueOf(((String) activity.photoPaths.get(i)).lastIndexOf("/"));
                Integer integer2 = Integer.valueOf(((String) activity.photoPaths.get(i)).indexOf("?"));
                String path = (String) activity.photoPaths.get(i);
                activity.extraText = path.substring(1 + integer1.intValue(), integer2.intValue() < 0 ? path.length() : integer2.intValue());
                Log.i("key---------------", activity.extraText);
            } else {
                byte[] abyte0 = DeviceUtil.loadPngBytes(activity, (String) activity.photoPaths.get(i));
                activity.extraText = UUID.randomUUID().toString();
                activity.uploadFile(abyte0, activity.extraText, EnforceActivity.uploadToken);
            }
            // Each key is passed with a trailing '^' separator.
            EnforceActivity.appendUploadKey(activity.extraText + "^");
        }
    }
}
