/*
 * When the recorder reports a finished recording, posts message 1 to GetVideoActivity's handler,
 * reaching the activity through the touch listener's field.
 */
package com.norlelor.zfdd.activity;

import com.norlelor.common.widget.OnRecordFinishListener;

class GetVideoRecordCallback implements OnRecordFinishListener {
    final GetVideoTouchListener touchListener;

    GetVideoRecordCallback(GetVideoTouchListener getvideotouchlistener) {
        touchListener = getvideotouchlistener;
    }

    @Override
    public void onRecordFinish() {
        touchListener.activity.handler.sendEmptyMessage(1);
    }
}
