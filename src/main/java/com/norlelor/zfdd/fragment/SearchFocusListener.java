/*
 * Shows the soft keyboard when the search field gains focus and hides it when focus leaves;
 * SearchFragment2 attaches it only on platform levels below 15.
 */
package com.norlelor.zfdd.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchFocusListener implements View.OnFocusChangeListener {

  final SearchFragment2 fragment;

  SearchFocusListener(SearchFragment2 fragment) {
    this.fragment = fragment;
  }

  /**
   * The view passed in is the same searchInput this listener is attached to, so both branches act
   * on one window.
   */
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      InputMethodManager inputmethodmanager =
          (InputMethodManager) view.getContext().getSystemService("input_method");
      inputmethodmanager.showSoftInput(view, 0);
    } else {
      InputMethodManager inputmethodmanager =
          (InputMethodManager) view.getContext().getSystemService("input_method");
      inputmethodmanager.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
    }
  }
}
