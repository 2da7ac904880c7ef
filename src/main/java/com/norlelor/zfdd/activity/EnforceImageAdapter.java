/*
 * Feeds an EnforceActivity's photoPaths list to a list widget as thumbnails. Every call reads the
 * activity's list directly, so the count and items always follow its current contents. getView
 * reuses recycled rows through an EnforceViewHolder kept in the view tag, then picks a loader by
 * path prefix: remote paths go through the activity's image loader and local files are decoded in
 * place.
 */
package com.norlelor.zfdd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norlelor.common.util.BitmapUtil;

class EnforceImageAdapter extends BaseAdapter {
    final EnforceActivity activity;

    EnforceImageAdapter(EnforceActivity myEnforceActivity) {
        super();
        activity = myEnforceActivity;
    }

    @Override
    public int getCount() {
        return activity.photoPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.photoPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id follows the list position rather than a particular
        // photo.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnforceViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new EnforceViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.index_gallery_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.index_item);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EnforceViewHolder) convertView.getTag();
        }

        // Remote images are loaded as server-side thumbnails, local ones are decoded downsampled
        if (activity.photoPaths.get(position).substring(0, 4).equals("http"))
            activity.imageLoader.displayImage(activity.photoPaths.get(position) + "?imageView2/1/w/60/h/60", viewHolder.imageView, activity.displayOptions);
        else
            viewHolder.imageView.setImageBitmap(BitmapUtil.decodeSampledFile(activity.photoPaths.get(position), 60, 60));
        return convertView;
    }
}
