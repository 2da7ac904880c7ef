/*
 * Message 2 ends InsertRecordActivity with result code 2000 and an empty intent, so the caller
 * sees 2000 in onActivityResult. Other message codes are ignored.
 */
package com.norlelor.zfdd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class InsertRecordHandler extends Handler {
    final InsertRecordActivity activity;
    InsertRecordHandler(InsertRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                Intent intent = new Intent();
                activity.setResult(2000, intent);
                activity.finish();
                break;

            default:
                break;
        }
    }
}
