package com.norlelor.zfdd.activity;

import com.norlelor.common.widget.OnRecordFinishListener;

/**
 * Reaches the activity through the touch listener and sends the same message 1 as a long-enough
 * release.
 */
class GetVideoRecordCallback implements OnRecordFinishListener {
    final GetVideoTouchListener activity;

    GetVideoRecordCallback(GetVideoTouchListener getvideotouchlistener) {
        activity = getvideotouchlistener;
    }

    @Override
    public void onRecordFinish() {
        activity.activity.handler.sendEmptyMessage(1);
    }
}
