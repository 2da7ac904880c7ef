/*
 * Touch listener that, while the album list is visible, toggles the list and consumes the event.
 * Otherwise it returns false, so the touched view handles the event normally.
 */
package com.norlelor.zfdd.activity;

import android.view.MotionEvent;
import android.view.View;

class PhotoPickerToggleTouchListener implements android.view.View.OnTouchListener {
    final PhotoPickerActivity activity;

    PhotoPickerToggleTouchListener(PhotoPickerActivity myPhotoPickerActivity) {
        activity = myPhotoPickerActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed;
        if (activity.albumListVisible) {
            activity.toggleAlbumList();
            consumed = true;
        } else {
            consumed = false;
        }
        return consumed;
    }
}
