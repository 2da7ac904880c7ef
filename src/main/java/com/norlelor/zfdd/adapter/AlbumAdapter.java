/*
 * Shows a list of ItemGroup albums, held by reference, which PhotoPickerActivity builds with the
 * all-images group at index 0. Each row binds the group's title, item count and selected mark, and
 * loads its first item's file as the cover.
 */
package com.norlelor.zfdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.inspection.model.ItemGroup;
import com.norlelor.zfdd.inspection.model.StatusResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Album list of the photo picker: cover, title, photo count and a mark on the selected album.
 */
public class AlbumAdapter extends BaseAdapter {
	private Context context;
	private List groups;

	public AlbumAdapter(Context context, List groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_picker_album_item, parent, false);
		}
		ItemGroup group = (ItemGroup) groups.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.photo_picker_album_cover);
		((TextView) convertView.findViewById(R.id.photo_picker_album_title)).setText(group.getTitle());
		((TextView) convertView.findViewById(R.id.photo_picker_album_count)).setText(String.valueOf(group.getItems().size()));
		// INVISIBLE rather than GONE keeps the mark's space, so titles stay aligned whether or not
		// a row is selected.
		convertView.findViewById(R.id.photo_picker_album_mark).setVisibility(group.getSelected() ? View.VISIBLE : View.INVISIBLE);
		// An empty album gets the placeholder, which also replaces the cover a recycled row would
		// otherwise keep.
		if (group.getItems().size() > 0) {
			ImageLoader.getInstance().displayImage("file://" + ((StatusResult) group.getItems().get(0)).getPath(), cover);
		} else {
			cover.setImageResource(R.drawable.ic_empty);
		}
		return convertView;
	}
}
