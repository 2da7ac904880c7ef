/*
 * Search screen with one text field and one button. A click trims the field, rejects an empty
 * result with a toast, and otherwise stores the code in AppConfig.searchNum and starts a
 * TeamArrangeTask with it. TodayTeamFragment writes the same AppConfig.searchNum, so the field is
 * refilled from it both on view creation and on every resume.
 */
package com.norlelor.zfdd.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.service.TeamArrangeTask;

public class SearchFragment2 extends Fragment
    implements View.OnClickListener, AdapterView.OnItemSelectedListener {
  private Button searchButton;
  /**
   * Package-private so SearchFocusListener can read its window token.
   */
  EditText searchInput;
  private static SearchFragment2 instance = null;

  private void initView(View view) {

    searchInput = (EditText) view.findViewById(R.id.zfdd_fragment_search_num);
    if (AppConfig.searchNum != null) {
      searchInput.setText(AppConfig.searchNum);
    }

    // Build.VERSION.SDK holds the API level as a string; below 15 the keyboard is shown and hidden
    // by hand through SearchFocusListener.
    if (Integer.parseInt(Build.VERSION.SDK) < 15) {
      searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
    }

    searchButton = (Button) view.findViewById(R.id.zfdd_fragment_search_select);
    searchButton.setOnClickListener(this);
  }

  /**
   * Checks only for non-empty text; submitSearch trims first, so input of only spaces fails and
   * shows the toast.
   */
  private boolean isValid(String code) {
    return code.length() > 0;
  }

  public static SearchFragment2 getInstance() {
    if (instance != null) {
      return instance;
    }
    return new SearchFragment2();
  }

  private void submitSearch() {
    String code = searchInput.getText().toString().trim();
    if (isValid(code)) {
      // Stored globally before the request, so initView() and onResume() can refill the field with it.
      AppConfig.searchNum = code;
      new TeamArrangeTask(getActivity(), false).execute(new String[] {AppConfig.searchNum});
    } else {
      Toast.makeText(getActivity(), getString(R.string.zfdd_activity_select_checkFailure), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zfdd_fragment_search, container, false);
    initView(view);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    // Rewrites the field on every onResume() call, because TodayTeamFragment.search may have changed
    // AppConfig.searchNum meanwhile.
    if (AppConfig.searchNum != null) {
      searchInput.setText(AppConfig.searchNum);
    }
    super.onResume();
  }

  @Override
  public void onClick(View v) {
    // Compares the view instance rather than its id; the search button is the only view given this
    // listener in initView.
    if (v == searchButton) {
      submitSearch();
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
