/*
 * Relays the "shaixuan" broadcast to its RecordFragment, which reloads the record list through
 * onRefresh(); the fragment registers and unregisters this receiver.
 */
package com.norlelor.zfdd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecordReceiver extends BroadcastReceiver {

  final RecordFragment fragment;

  RecordReceiver(RecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("shaixuan")) {
      fragment.onRefresh();
    }
  }
}
