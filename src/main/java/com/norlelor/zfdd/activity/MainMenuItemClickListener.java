/*
 * Handles taps in MainActivity's popup menu. The popup is dismissed first, and then the tapped
 * position picks the fragment and title. Position 0 opens SearchFragment, or the scanner while the
 * app is not yet activated. Position 1 opens SearchFragment2. Position 2 opens
 * PersonalCenterFragment and adds it to the back stack.
 */
package com.norlelor.zfdd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlelor.zfdd.fragment.PersonalCenterFragment;
import com.norlelor.zfdd.fragment.SearchFragment;
import com.norlelor.zfdd.fragment.SearchFragment2;
import com.zxing.activity.CaptureActivity;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
  final MainActivity activity;

  MainMenuItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    if (activity.groupPopupWindow != null) {
      activity.groupPopupWindow.dismiss();
    }
    // Positions other than 0 to 2 match no case, so a tap there only closes the popup.
    switch (position) {
      case 0:
        // not activated yet: open the scanner first
        if (!activity.isActive) {
          Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
          // The scanner is started for a result with request code 1, so the scan comes back to
          // MainActivity.
          activity.startActivityForResult(openCameraIntent, 1);
        } else {

          activity.switchFragment(SearchFragment.getInstance());
          activity.titleView.setText("导游领队");
        }
        break;
      case 1:
        activity.switchFragment(SearchFragment2.getInstance());
        activity.titleView.setText("单号查询");
        break;
      case 2:
        activity.switchFragmentWithBackStack(PersonalCenterFragment
            .getInstance());
        activity.titleView.setText("个人中心");
        break;
    }
  }
}
