/*
 * Supplies a ShowPhotoActivity's imageUrls to a gallery-style list as thumbnails. Every call reads
 * the list directly, so the count and items follow it. getView recycles rows through a
 * ShowPhotoViewHolder stored in the row tag. Remote URLs are loaded through the activity's image
 * loader with a size suffix, and local paths are decoded at reduced size.
 */
package com.norlelor.zfdd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norlelor.common.util.BitmapUtil;

class ShowPhotoAdapter extends BaseAdapter {
    final ShowPhotoActivity activity;

    ShowPhotoAdapter(ShowPhotoActivity myShowPhotoActivity) {
        super();
        activity = myShowPhotoActivity;
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowPhotoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ShowPhotoViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.show_photo_index_gallery_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.show_index_item);
            // The tag keeps the holder, so a recycled row reuses its ImageView without another
            // lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShowPhotoViewHolder) convertView.getTag();
        }

        // Remote images are loaded as server-side thumbnails, local ones are decoded downsampled
        if (((String) activity.imageUrls.get(position)).substring(0, 4).equals("http"))
            activity.imageLoader.displayImage((String) activity.imageUrls.get(position) + "?imageView2/1/w/120/h/160", viewHolder.imageView, activity.displayOptions);
        else
            viewHolder.imageView.setImageBitmap(BitmapUtil.decodeSampledFile((String) activity.imageUrls.get(position), 160, 120));
        return convertView;
    }
}
