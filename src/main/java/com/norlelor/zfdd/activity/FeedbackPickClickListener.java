/*
 * Opens ShowPhotoActivity with the feedback's current imagePaths under the uploadimageList extra.
 * It is started for a result with request code 888, so the returned result comes back tagged with
 * that code.
 */
package com.norlelor.zfdd.activity;

import android.content.Intent;
import android.view.View;

class FeedbackPickClickListener implements android.view.View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackPickClickListener(FeedbackActivity myFeedbackActivity) {
        activity = myFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        intent.putExtra("uploadimageList", activity.imagePaths);
        activity.startActivityForResult(intent, 888);
    }
}
