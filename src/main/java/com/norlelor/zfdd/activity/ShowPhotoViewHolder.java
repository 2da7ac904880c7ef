/*
 * Holds one ShowPhotoAdapter row's ImageView, stored in the row's tag for reuse.
 */
package com.norlelor.zfdd.activity;

import android.widget.ImageView;

class ShowPhotoViewHolder {
    final ShowPhotoAdapter adapter;
    ImageView imageView;

    ShowPhotoViewHolder(ShowPhotoAdapter myShowPhotoAdapter) {
        adapter = myShowPhotoAdapter;
    }
}
