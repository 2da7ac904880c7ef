/*
 * Each row shows the first entry the map's iterator yields, with the key on the first line and the
 * value on the second.
 */
package com.norlelor.zfdd.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** One label -> value pair per row; each item is a one-entry map. */
public class InfoListAdapter extends TwoLineAdapter {
	public InfoListAdapter(Context context, List infos) {
		super(context);
		items = infos;
	}

	void bind(Object item, TextView line1, TextView line2) {
		// With several entries, which one shows depends on the map's iteration order; an empty map
		// throws NoSuchElementException, and keys and values must be Strings.
		Map.Entry entry = (Map.Entry) ((Map) item).entrySet().iterator().next();
		line1.setText((String) entry.getKey());
		line2.setText((String) entry.getValue());
	}
}
