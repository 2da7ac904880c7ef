/*
 * Applies messages to a FeedbackActivity on the thread whose looper this handler was created on.
 * Message what 1 copies the QuestionsDialog_msg string from the message data into messageInput.
 * Message what 2 clears pickKey and closes the activity. All other codes are ignored.
 */
package com.norlelor.zfdd.activity;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler {
    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity feedbackactivity) {
        super();
        activity = feedbackactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                String text = message.getData().getString("QuestionsDialog_msg");
                activity.messageInput.setText(text);
                break;
            }
            case 2: {
                activity.pickKey = "";
                activity.finish();
                break;
            }
            default:
                break;
        }
        super.handleMessage(message);
    }
}
