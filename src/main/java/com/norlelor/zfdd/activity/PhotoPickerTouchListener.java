/*
 * Touch listener that consumes every touch event and does nothing else, so touches end at the view
 * it is set on.
 */
package com.norlelor.zfdd.activity;

import android.view.MotionEvent;
import android.view.View;

class PhotoPickerTouchListener implements View.OnTouchListener {
    final PhotoPickerActivity activity;

    PhotoPickerTouchListener(PhotoPickerActivity myPhotoPickerActivity) {
        activity = myPhotoPickerActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
