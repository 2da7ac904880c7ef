package com.norlelor.zfdd.activity;

import android.view.View;

class ShowPhotoFocusListener implements android.view.View.OnFocusChangeListener {
    final ShowPhotoActivity activity;

    ShowPhotoFocusListener(ShowPhotoActivity myShowPhotoActivity) {
        activity = myShowPhotoActivity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Recycles on both focus gain and loss; the check prevents recycling twice.
        if (!activity.bitmap.isRecycled())
            activity.bitmap.recycle();
    }
}
