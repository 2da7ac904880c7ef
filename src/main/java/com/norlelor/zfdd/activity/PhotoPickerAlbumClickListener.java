/*
 * Switches a PhotoPickerActivity's photo grid to the album tapped in the album list. It marks only
 * the tapped ItemGroup as selected and refreshes the album adapter. It then refills photoList with
 * the group's items and sets whether the camera cell shows. Finally it reattaches photoAdapter,
 * updates the count and album-name labels, and toggles the album list.
 */
package com.norlelor.zfdd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norlelor.common.util.DeviceUtil;
import com.norlelor.zfdd.adapter.AlbumAdapter;
import com.norlelor.zfdd.inspection.model.ItemGroup;

import java.util.Iterator;
import java.util.List;

class PhotoPickerAlbumClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;
    final List list;
    final AlbumAdapter albumAdapter;

    PhotoPickerAlbumClickListener(PhotoPickerActivity myPhotoPickerActivity, List groups, AlbumAdapter adapter) {
        activity = myPhotoPickerActivity;
        list = groups;
        albumAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ItemGroup itemGroup;
        // The for header clears every group's flag: its update clause runs after each next(), so
        // each fetched group is deselected before the tapped one is set.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); itemGroup.setSelected(false))
            itemGroup = (ItemGroup) iterator.next();

        // position indexes list directly, so the album adapter must show the groups in list order.
        itemGroup = (ItemGroup) list.get(position);
        itemGroup.setSelected(true);
        albumAdapter.notifyDataSetChanged();
        activity.photoList.clear();
        activity.photoList.addAll(itemGroup.getItems());
        // Only the "all photos" album offers the camera entry
        if ("\u6240\u6709\u56FE\u7247".equals(itemGroup.getTitle()))
            activity.photoAdapter.setShowCamera(activity.showCamera);
        else
            activity.photoAdapter.setShowCamera(false);
        // Setting the adapter again makes the grid reread photoList, which was refilled in place
        // above.
        activity.gridView.setAdapter(activity.photoAdapter);
        activity.photoCountText.setText(DeviceUtil.getFormattedString(activity.getApplicationContext(), R.string.photos_num, new Object[] {
            Integer.valueOf(activity.photoList.size())
        }));
        activity.albumNameText.setText(itemGroup.getTitle());
        activity.toggleAlbumList();
    }
}
