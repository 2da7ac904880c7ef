/*
 * Counts finished image uploads for InsertRecordActivity and advances the progress dialog by one
 * per upload. Once every selected photo is uploaded, it submits the record.
 */
package com.norlelor.zfdd.activity;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompletionListener implements UpCompletionHandler {
    final InsertRecordActivity activity;
    UploadCompletionListener(InsertRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.statusCode == 200) {
            activity.uploadCount++;
            activity.progressDialog.incrementProgressBy(1);
            Log.i("qiniu",
                    "--------------key--------------"
                            + activity.uploadCount + InsertRecordActivity.selectedPhotoPaths.size());
            // With three photos, the third 200 response makes uploadCount 3, equal to the list
            // size. The dialog then closes and submitRecord runs once.
            if (activity.uploadCount == InsertRecordActivity.selectedPhotoPaths
                    .size()) {

                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    Log.i("qiniu111",
                            "--------------key--111------------"
                                    + activity.uploadCount);
                    activity.progressDialog.dismiss();
                }
                activity.submitRecord();
            }
        } else {
            // A non-200 reply is only logged and not counted. The count then never reaches the
            // size, and submitRecord does not run.
            Log.i("qiniu", info.toString());
        }
    }
}
