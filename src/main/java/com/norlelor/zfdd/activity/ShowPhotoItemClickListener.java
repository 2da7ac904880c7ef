/*
 * On a gallery tap, loads the image at that position into the large photoView, then records the
 * position as currentPosition. While loadImage runs, currentPosition still holds the previous
 * value.
 */
package com.norlelor.zfdd.activity;

import android.view.View;
import android.widget.AdapterView;

class ShowPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ShowPhotoActivity activity;

    ShowPhotoItemClickListener(ShowPhotoActivity myShowPhotoActivity) {
        activity = myShowPhotoActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        activity.loadImage(position, activity.photoView);
        activity.currentPosition = position;
    }
}
