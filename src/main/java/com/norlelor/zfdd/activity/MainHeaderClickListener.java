/*
 * Forwards a click on the header to MainActivity.showGroupMenu, passing the clicked view along.
 */
package com.norlelor.zfdd.activity;

import android.view.View;

class MainHeaderClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainHeaderClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showGroupMenu(v);
  }
}
