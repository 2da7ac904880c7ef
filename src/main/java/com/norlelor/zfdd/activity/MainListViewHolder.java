/*
 * Holds a row's label for MainListAdapter; bindPosition stores the row's position as an Integer
 * tag on that label.
 */
package com.norlelor.zfdd.activity;

import android.widget.TextView;

class MainListViewHolder {

  final MainListAdapter adapter;

  MainListViewHolder(MainListAdapter adapter) {
    this.adapter = adapter;
  }

  TextView label;

  final void bindPosition(int index) {
    label.setTag(Integer.valueOf(index));
  }
}
