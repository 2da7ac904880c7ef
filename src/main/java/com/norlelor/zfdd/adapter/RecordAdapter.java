/*
 * Binds BookingForm items to two-line rows through TwoLineAdapter.
 */
package com.norlelor.zfdd.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norlelor.zfdd.inspection.model.BookingForm;

/** Enforcement history (BookingForm as HistoryRecordTask fills it): team code (or agency) and result, then date. */
public class RecordAdapter extends TwoLineAdapter {
	public RecordAdapter(Context context) {
		super(context);
	}

	void bind(Object item, TextView line1, TextView line2) {
		BookingForm record = (BookingForm) item;
		// Only the literal string "null", not a null reference, falls back to the agency name. A
		// judgment of "1" shows the first label; any other value, including null, shows the
		// second.
		line1.setText(("null".equals(record.getTeamCode()) ? record.getCorpName() : record.getTeamCode()) + "  " + ("1".equals(record.getJudgment()) ? "不通过" : "通过"));
		line2.setText(record.getCheckDate());
	}
}
