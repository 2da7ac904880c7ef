/*
 * Receives barcode broadcasts for MainActivity and passes the scanned text on. Every received
 * action is logged first. The string-extra action goes to handleScanResult. The byte-array action
 * is decoded with the platform's default charset and goes to handleScanResultSilently instead, so
 * the activity can treat the two broadcasts differently. Null intents and other actions are
 * ignored.
 */
package com.norlelor.zfdd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class MainScanReceiver extends BroadcastReceiver {
  final MainActivity activity;

  MainScanReceiver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String ecodeData = null;
    if (intent != null) {
      String action = intent.getAction();
      Log.i(MainActivity.TAG, "ecodeData i22s :" + action);

      if ("android.intent.action.bcr.newdata".equals(action)) {
        ecodeData = intent.getStringExtra("com.zallalio.barcode.string");
        Log.i(MainActivity.TAG, "ecodeData i22s :" + ecodeData);
        activity.handleScanResult(ecodeData);
      }
      if ("android.intent.action.scanner.data".equals(action)) {
        byte[] data = intent.getByteArrayExtra("data");
        ecodeData = new String(data);
        Log.i(MainActivity.TAG, "ecodeData is :" + ecodeData);
        activity.handleScanResultSilently(ecodeData);
      }
    }
  }
}
