/*
 * Click listener that builds a new FilterConditionDialog for MainActivity on each click and shows
 * it.
 */
package com.norlelor.zfdd.activity;

import android.view.View;

import com.norlelor.zfdd.dialog.FilterConditionDialog;

class MainShowDialogListener implements View.OnClickListener {
  final MainActivity activity;

  MainShowDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    FilterConditionDialog dialog = new FilterConditionDialog(activity);
    dialog.show();
  }
}
