/*
 * Base for the package's two-line adapters. It inflates simple_list_item_2, finds text1 and text2,
 * and passes them with the item to the subclass's bind. The list is held by reference; setItems
 * replaces it and notifies, while a subclass may assign items directly in its constructor.
 */
package com.norlelor.zfdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Two-line list rows (android's simple_list_item_2) over a list the caller hands in; null shows nothing. */
abstract class TwoLineAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Package-private so subclasses can assign it in their constructor without a notify call.
	 */
	List items;

	TwoLineAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Runs on every getView, including for recycled rows, so it must set both lines or a row keeps
	 * the previous item's text.
	 */
	abstract void bind(Object item, TextView line1, TextView line2);

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		bind(items.get(position), (TextView) convertView.findViewById(android.R.id.text1),
				(TextView) convertView.findViewById(android.R.id.text2));
		return convertView;
	}
}
