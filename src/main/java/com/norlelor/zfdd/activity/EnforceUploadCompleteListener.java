/*
 * Counts successful photo uploads for an EnforceActivity and runs submitEnforce once the count
 * reaches pendingCount. Each HTTP 200 response adds one to uploadIndex and to the progress dialog.
 * Any other status leaves the count unchanged and instead clears the static pickKeys string.
 * Because of that, the failed image never moves the batch toward submission.
 */
package com.norlelor.zfdd.activity;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class EnforceUploadCompleteListener implements UpCompletionHandler {
    final EnforceActivity activity;

    EnforceUploadCompleteListener(EnforceActivity myEnforceActivity) {
        activity = myEnforceActivity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.statusCode == 200) {
            activity.uploadIndex = 1 + activity.uploadIndex;
            activity.progressDialog.incrementProgressBy(1);
            Log.i("qiniu", "--------------key--------------" + activity.uploadIndex + activity.selectedPaths.size());
            // Submits once the count equals pendingCount, that is, after the last successful
            // upload.
            if (activity.uploadIndex == activity.pendingCount) {
                // The dialog is dismissed only while it is still showing, but submission runs
                // either way.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    Log.i("qiniu111", "--------------key--111------------" + activity.uploadIndex);
                    activity.progressDialog.dismiss();
                }
                activity.submitEnforce();
            }
        } else {
            // The key string is static, so clearing it drops the keys gathered for every
            // EnforceActivity instance.
            EnforceActivity.pickKeys = "";
        }
    }
}
