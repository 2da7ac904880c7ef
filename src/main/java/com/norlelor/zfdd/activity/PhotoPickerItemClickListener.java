/*
 * Routes grid taps in PhotoPickerActivity: the camera cell opens takePhoto, and any other cell
 * previews the photo for that position. getPhoto receives the raw grid position, so the camera
 * cell is still counted when it shows.
 */
package com.norlelor.zfdd.activity;

import android.view.View;
import android.widget.AdapterView;

class PhotoPickerItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerItemClickListener(PhotoPickerActivity myPhotoPickerActivity) {
        activity = myPhotoPickerActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The first cell is the camera entry when the adapter shows it
        if (activity.photoAdapter.isShowCamera() && position == 0)
            activity.takePhoto();
        else
            activity.previewPhoto(activity.photoAdapter.getPhoto(position));
    }
}
