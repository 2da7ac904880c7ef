/*
 * Fills TwoLineAdapter rows from items given through setItems; each item must be a GeoPoint, or
 * the cast in bind throws.
 */
package com.norlelor.zfdd.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norlelor.zfdd.inspection.model.GeoPoint;

/** Places (GeoPoint): title, then address. */
public class AddressListAdapter extends TwoLineAdapter {
	public AddressListAdapter(Context context) {
		super(context);
	}

	void bind(Object item, TextView line1, TextView line2) {
		GeoPoint point = (GeoPoint) item;
		line1.setText(point.getTitle());
		line2.setText(point.getAddress());
	}
}
