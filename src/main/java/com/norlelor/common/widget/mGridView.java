/*
 * Measures the grid with its whole height so that all rows are laid out, not just the visible
 * ones.
 */
package com.norlelor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes the full height of its rows, so it can sit inside a ScrollView.
 */
public class mGridView extends GridView {

	public mGridView(Context context) {
		super(context);
	}

	public mGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public mGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
		// bits store the mode. AT_MOST lets GridView size itself to the sum of its rows, where
		// UNSPECIFIED would give it only one row's height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
