/*
 * Receives barcode broadcasts for LoginActivity and passes the scanned text to its
 * handleScanResult. Two actions are accepted: one carries the code as a string extra, and the
 * other carries it as a byte array under "data", which is turned into a String with the platform's
 * default charset.
 */
package com.norlelor.zfdd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class LoginScanReceiver extends BroadcastReceiver {
  final LoginActivity activity;

  LoginScanReceiver(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String ecodeData = null;
    // A null intent, or an intent with any other action, is ignored.
    if (intent != null) {
      String action = intent.getAction();
      if ("android.intent.action.bcr.newdata".equals(action)) {
        ecodeData = intent.getStringExtra("com.zallalio.barcode.string");
        activity.handleScanResult(ecodeData);
      }
      if ("android.intent.action.scanner.data".equals(action)) {
        byte[] data = intent.getByteArrayExtra("data");
        ecodeData = new String(data);
        Log.i(LoginActivity.TAG, "ecodeData is :" + ecodeData);
        activity.handleScanResult(ecodeData);
      }
    }
  }
}
