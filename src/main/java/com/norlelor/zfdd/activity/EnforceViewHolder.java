/*
 * Holds the thumbnail ImageView of one recycled EnforceImageAdapter row, stored in the row's tag.
 */
package com.norlelor.zfdd.activity;

import android.widget.ImageView;

class EnforceViewHolder {
    final EnforceImageAdapter adapter;
    ImageView imageView;

    EnforceViewHolder(EnforceImageAdapter myEnforceImageAdapter) {
        adapter = myEnforceImageAdapter;
    }
}
