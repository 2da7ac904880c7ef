/*
 * Click listener that closes the PhotoPickerActivity with finish() and sets no result itself.
 */
package com.norlelor.zfdd.activity;

import android.view.View;

class PhotoPickerCloseListener implements View.OnClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerCloseListener(PhotoPickerActivity myPhotoPickerActivity) {
        activity = myPhotoPickerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
