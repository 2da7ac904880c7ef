/*
 * On confirm, appends the adapter's currently selected photos to the activity's resultList and
 * returns it through returnResult. Entries already in resultList stay in it.
 */
package com.norlelor.zfdd.activity;

import android.view.View;

class PhotoPickerConfirmListener implements View.OnClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerConfirmListener(PhotoPickerActivity myPhotoPickerActivity) {
        activity = myPhotoPickerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.resultList.addAll(activity.photoAdapter.getSelectedPhotos());
        activity.returnResult();
    }
}
