package com.norlelor.zfdd.activity;

import android.util.Log;

class UploadProgressListener implements com.qiniu.android.c.l {
  final InsertRecordActivity activity;

  UploadProgressListener(InsertRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(String key, double percent) {
    Log.i("qiniu", ": ------" + percent);
  }
}
