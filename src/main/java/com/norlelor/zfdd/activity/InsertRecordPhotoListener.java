/*
 * Opens ShowPhotoActivity for a tapped thumbnail, passing the shared photo path list and request
 * code 3333.
 */
package com.norlelor.zfdd.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

class InsertRecordPhotoListener implements View.OnClickListener {
    final InsertRecordActivity activity;
    InsertRecordPhotoListener(InsertRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        intent.putExtra("uploadimageList", InsertRecordActivity.selectedPhotoPaths);
        // The view's index among its parent's children serves as the list position, so the third
        // child opens path 2. Child order must match selectedPhotoPaths.
        intent.putExtra("position", ((ViewGroup) v.getParent()).indexOfChild(v));
        activity.startActivityForResult(intent, 3333);
    }
}
