/*
 * Shows the soft keyboard when the watched view gains focus and does nothing when it loses focus.
 */
package com.norlelor.zfdd.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftInputFocusListener implements android.view.View.OnFocusChangeListener
{
	final SearchFragment owner;

	SoftInputFocusListener(SearchFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focused)
	{
		if (focused)
			((InputMethodManager)view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
	}
}
