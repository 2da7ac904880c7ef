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
    String item = (String) this.activity.groupItems.get(position);
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.popupwindow, null);
      viewHolder = new MainListViewHolder(this);
      viewHolder.label = (TextView) convertView.findViewById(R.id.mQQ);
      // The label's tag records the position the row was inflated for; recycled rows keep that
      // tag.
      viewHolder.bindPosition(position);
      convertView.setTag(viewHolder);
    }

    else {
      viewHolder = (MainListViewHolder) convertView.getTag();
    }
    // Text is set only when the tag matches position; a recycled row reused at another position
    // keeps its earlier text.
    if (((Integer) viewHolder.label.getTag()).intValue() == position) {
      viewHolder.label.setText((CharSequence) activity.groupItems.get(position));
    }
    return convertView;
  }
}
