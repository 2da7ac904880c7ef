/*
 * Passes each message's what code to LoginActivity.showUpdateDialog on the handler's thread, after
 * the base Handler has handled it.
 */
package com.norlelor.zfdd.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
  final LoginActivity activity;

  LoginHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    activity.showUpdateDialog(msg.what);
  }
}
