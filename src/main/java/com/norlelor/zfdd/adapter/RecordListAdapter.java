/*
 * Binds RouteProfile items to two-line rows; string concatenation prints a null agency or guide as
 * the text null.
 */
package com.norlelor.zfdd.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norlelor.zfdd.inspection.model.RouteProfile;

/** Nearby teams (RouteProfile): route code, then agency and guide. */
public class RecordListAdapter extends TwoLineAdapter {
	public RecordListAdapter(Context context) {
		super(context);
	}

	void bind(Object item, TextView line1, TextView line2) {
		RouteProfile team = (RouteProfile) item;
		line1.setText(team.getRouteCode());
		line2.setText(team.getCorpName() + "  " + team.getGuideName());
	}
}
