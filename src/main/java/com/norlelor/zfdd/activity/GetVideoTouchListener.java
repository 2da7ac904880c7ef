/*
 * Press-and-hold recording control for GetVideoActivity. A press starts recording with a callback
 * that posts handler message 1 when recording ends. A release either posts that same message or
 * discards the clip. Every path that keeps a clip therefore ends in message 1.
 */
package com.norlelor.zfdd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class GetVideoTouchListener implements android.view.View.OnTouchListener {
    final GetVideoActivity activity;

    GetVideoTouchListener(GetVideoActivity getvideoactivity) {
        activity = getvideoactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Record while pressed; on release keep the clip only if it ran longer than one second
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
            activity.recorderView.record(new GetVideoRecordCallback(this));
        else if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            // A time count above 1 keeps the clip; a count of exactly 1 or less deletes it.
            if (activity.recorderView.getTimeCount() > 1)
                activity.handler.sendEmptyMessage(1);
            else {
                if (activity.recorderView.getRecordFile() != null)
                    activity.recorderView.getRecordFile().delete();
                activity.recorderView.stop();
                Toast.makeText(activity, "\u89C6\u9891\u5F55\u5236\u65F6\u95F4\u592A\u77ED", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning true consumes every event, including the press, which keeps the later release
        // coming to this listener.
        return true;
    }
}
