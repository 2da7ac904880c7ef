/*
 * Forwards a click to MainActivity.showGroupMenu with the clicked view, the same way
 * MainHeaderClickListener does.
 */
package com.norlelor.zfdd.activity;

import android.view.View;

class MainButtonClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainButtonClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showGroupMenu(v);
  }
}
