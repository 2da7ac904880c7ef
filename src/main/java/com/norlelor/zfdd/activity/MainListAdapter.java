package com.norlelor.zfdd.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Backs the group popup menu with activity.groupItems, read live on every call, so changes to that
 * list need a notify.
 */
class MainListAdapter extends BaseAdapter {
  final MainActivity activity;
  LayoutInflater inflater;

  public MainListAdapter(MainActivity activity) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
  }

  @Override
  public int getCount() {
    return activity.groupItems.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.groupItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MainListViewHolder viewHolder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.popupwindow, null);
      viewHolder = new MainListViewHolder(this);
      viewHolder.label = (TextView) convertView.findViewById(R.id.mQQ);
      convertView.setTag(viewHolder);
    }

    else {
      viewHolder = (MainListViewHolder) convertView.getTag();
    }
    // The label's tag records the position the row is shown at, also when a recycled row is
    // reused at another position, so its text is set for that position.
    viewHolder.bindPosition(position);
    if (((Integer) viewHolder.label.getTag()).intValue() == position) {
      viewHolder.label.setText((CharSequence) activity.groupItems.get(position));
    }
    return convertView;
  }
}
