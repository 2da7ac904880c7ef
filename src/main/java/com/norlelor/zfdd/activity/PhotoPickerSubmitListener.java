/*
 * Click listener that passes the list given at construction to submitSelected. It holds that list
 * by reference, so any later changes to the list are what get submitted.
 */
package com.norlelor.zfdd.activity;

import android.annotation.TargetApi;
import android.view.View;

import java.util.List;

class PhotoPickerSubmitListener implements View.OnClickListener {
    final PhotoPickerActivity activity;
    final List list;

    PhotoPickerSubmitListener(PhotoPickerActivity myPhotoPickerActivity, List selected) {
        activity = myPhotoPickerActivity;
        list = selected;
    }

    @TargetApi(19)
    @Override
    public void onClick(View view) {
        activity.submitSelected(list);
    }
}
