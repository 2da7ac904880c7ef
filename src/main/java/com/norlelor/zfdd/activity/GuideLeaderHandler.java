/*
 * On message 0, reads the guideLeader extra from the launching intent and has the activity load
 * its data; other codes are ignored.
 */
package com.norlelor.zfdd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norlelor.zfdd.inspection.model.BookingForm;

class GuideLeaderHandler extends Handler {
    final GuideLeaderActivity activity;
    GuideLeaderHandler(GuideLeaderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 获取BookingForm
                Intent intent = activity.getIntent();
               // The field is assigned before loadData so that method can read it. An absent extra
               // gives null, and an extra of another type throws ClassCastException.
               activity. guideLeader = (BookingForm) intent.getSerializableExtra("guideLeader");
               activity.loadData();
                break;

            default:
                break;
        }
    }
}
