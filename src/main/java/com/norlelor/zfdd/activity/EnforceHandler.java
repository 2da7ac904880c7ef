/*
 * Lets EnforceActivity close itself from a message. When what is 2, it broadcasts the "shaixuan"
 * action and then finishes the activity; any other code is only passed to the base Handler.
 */
package com.norlelor.zfdd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class EnforceHandler extends Handler {
  final EnforceActivity activity;

  EnforceHandler(EnforceActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    if (msg.what == 2) {
      Intent mIntent = new Intent();
      mIntent.setAction("shaixuan");
      activity.sendBroadcast(mIntent);
      activity.finish();
    }
    super.handleMessage(msg);
  }
}
