/*
 * Closes GuideLeaderActivity when the view it is attached to is clicked, with no result set here.
 */
package com.norlelor.zfdd.activity;

import android.view.View;

class GuideLeaderCloseListener implements View.OnClickListener {
    final GuideLeaderActivity activity;
    GuideLeaderCloseListener(GuideLeaderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
