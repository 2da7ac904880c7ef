package com.norlelor.zfdd.activity;

import android.view.View;
import android.widget.AdapterView;

class ShowPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ShowPhotoActivity activity;

    ShowPhotoItemClickListener(ShowPhotoActivity myShowPhotoActivity) {
        activity = myShowPhotoActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Shows the tapped photo in the large view and remembers its position.
        activity.loadImage(i, activity.photoView);
        activity.currentPosition = i;
    }
}
