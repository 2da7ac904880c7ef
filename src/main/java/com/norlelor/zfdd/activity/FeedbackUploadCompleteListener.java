/*
 * Counts successful feedback image uploads and runs submitFeedback once their number equals
 * imagePaths.size(). Each HTTP 200 response adds one to uploadIndex and to the progress dialog.
 * Any other status is only logged and does not advance the count. Example: with 3 images,
 * submission runs on the third successful upload.
 */
package com.norlelor.zfdd.activity;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class FeedbackUploadCompleteListener implements UpCompletionHandler {
    final FeedbackActivity activity;

    FeedbackUploadCompleteListener(FeedbackActivity myFeedbackActivity) {
        activity = myFeedbackActivity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.statusCode == 200) {
            activity.uploadIndex = 1 + activity.uploadIndex;
            activity.progressDialog.incrementProgressBy(1);
            Log.i("qiniu", "--------------key--------------" + activity.uploadIndex + activity.imagePaths.size());
            if (activity.uploadIndex == activity.imagePaths.size()) {
                // The dialog is dismissed only while it is still showing, but submitFeedback is
                // called either way.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    Log.i("qiniu111", "--------------key--111------------" + activity.uploadIndex);
                    activity.progressDialog.dismiss();
                }
                activity.submitFeedback();
            }
        } else {
            Log.i("qiniu", info.toString());
        }
    }
}
