/*
 * Progress handler for InsertRecordActivity's uploads that only writes each reported percent to
 * the log under the "qiniu" tag.
 */
package com.norlelor.zfdd.activity;

import android.util.Log;

class UploadProgressListener implements com.qiniu.android.storage.UpProgressHandler {
  final InsertRecordActivity activity;

  UploadProgressListener(InsertRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void progress(String key, double percent) {
    Log.i("qiniu", ": ------" + percent);
  }
}
