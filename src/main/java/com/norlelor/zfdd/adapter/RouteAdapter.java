/*
 * Binds PassengerInfo items to two-line rows; string concatenation prints any missing value as the
 * text null.
 */
package com.norlelor.zfdd.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norlelor.zfdd.inspection.model.PassengerInfo;

/** Itinerary days (PassengerInfo as TeamArrangeTask fills it): date and trip, then meals and hotel. */
public class RouteAdapter extends TwoLineAdapter {
	public RouteAdapter(Context context) {
		super(context);
	}

	void bind(Object item, TextView line1, TextView line2) {
		PassengerInfo day = (PassengerInfo) item;
		line1.setText(day.getDate() + "  " + day.getTrip());
		// The labels go in getter order: breakfast, lunch, dinner, then hotel.
		line2.setText("早:" + day.getBreakfast() + "  中:" + day.getLunch() + "  晚:" + day.getDinner()
				+ "  住:" + day.getHotel());
	}
}
