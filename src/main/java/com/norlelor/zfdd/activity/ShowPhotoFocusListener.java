package com.norlelor.zfdd.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

class ShowPhotoFocusListener implements android.view.View.OnFocusChangeListener {
    final ShowPhotoActivity activity;

    ShowPhotoFocusListener(ShowPhotoActivity myShowPhotoActivity) {
        activity = myShowPhotoActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Recycles the last decoded local photo only once the large view no longer shows it; the
        // check prevents recycling twice.
        Drawable shown = activity.photoView.getDrawable();
        if (activity.bitmap != null && !activity.bitmap.isRecycled()
                && !(shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() == activity.bitmap))
            activity.bitmap.recycle();
    }
}
