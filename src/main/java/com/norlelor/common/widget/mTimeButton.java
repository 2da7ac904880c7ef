/*
 * setOnClickListener keeps the caller's listener and registers the button itself. Each click then
 * runs the caller's listener first and starts a CountDownTimer that ticks every second for LENGTH
 * (60000 ms) with the button disabled, then restores the original text.
 */
package com.norlelor.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Button for "get code": passes the click on, then stays disabled for 60 s, showing the seconds left.
 */
public class mTimeButton extends Button implements View.OnClickListener {
	private static final long LENGTH = 60000;
	private OnClickListener listener;
	private CharSequence text;

	public mTimeButton(Context context) {
		super(context);
	}

	public mTimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		listener = l;
		// Registering this rather than l is what lets onClick add the countdown; passing null
		// clears both.
		super.setOnClickListener(l == null ? null : this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
		// The label is captured before the countdown overwrites it; because the button is disabled
		// until onFinish, no second click can capture countdown text.
		text = getText();
		setEnabled(false);
		new CountDownTimer(LENGTH, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 59500 ms left shows 59.
				setText(millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				setEnabled(true);
				setText(text);
			}
		}.start();
	}
}
