/*
 * Adapts the activity's shared photoList to grid cells. When showCamera is set, position 0 is a
 * camera cell and every photo shifts by one, so getCount adds 1 and getPhoto subtracts 1.
 * Selection is a list of paths toggled by each cell's check box and capped at maxCount.
 */
package com.norlelor.zfdd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.norlelor.zfdd.inspection.model.StatusResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the picker: cell 0 is the camera when shown, the others select up to maxCount photos.
 */
class PhotoPickerAdapter extends BaseAdapter {
	final PhotoPickerActivity activity;
	final List photoList;
	final int maxCount;
	private boolean showCamera;
	private ArrayList<String> selected = new ArrayList<String>();

	PhotoPickerAdapter(PhotoPickerActivity activity, List photoList, int maxCount) {
		this.activity = activity;
		this.photoList = photoList;
		this.maxCount = maxCount;
	}

	void setShowCamera(boolean showCamera) {
		this.showCamera = showCamera;
	}

	boolean isShowCamera() {
		return showCamera;
	}

	StatusResult getPhoto(int position) {
		// With the camera shown, position 3 maps to photoList index 2; position 0 would be -1, so
		// the camera cell must be handled before this is called, as getItem and getView do.
		return (StatusResult) photoList.get(showCamera ? position - 1 : position);
	}

	ArrayList<String> getSelectedPhotos() {
		// The internal list itself is returned, so callers that must not change the selection copy
		// it.
		return selected;
	}

	@Override
	public int getCount() {
		return photoList.size() + (showCamera ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return showCamera && position == 0 ? null : getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.photo_picker_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.photo_picker_item_image);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.photo_picker_item_check);
		// The old listener is removed before setChecked, so rebinding a recycled cell cannot fire
		// the previous photo's listener and change the selection.
		check.setOnCheckedChangeListener(null);
		if (showCamera && position == 0) {
			// Cancels any pending photo load, so a late image cannot replace the camera icon in a
			// recycled view.
			ImageLoader.getInstance().cancelDisplayTask(image);
			image.setImageResource(R.drawable.photo_picker_camera);
			check.setVisibility(View.GONE);
			return convertView;
		}
		final String path = getPhoto(position).getPath();
		ImageLoader.getInstance().displayImage("file://" + path, image);
		check.setVisibility(View.VISIBLE);
		// The checked state comes from selected by path, so it survives scrolling and view reuse.
		check.setChecked(selected.contains(path));
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (!isChecked) {
					selected.remove(path);
				} else if (selected.size() < maxCount) {
					selected.add(path);
				} else {
					// Unchecking fires this listener again with isChecked false; removing a path
					// that is not in selected changes nothing.
					button.setChecked(false);
					Toast.makeText(activity, activity.getString(R.string.photos_max, maxCount), Toast.LENGTH_SHORT).show();
				}
			}
		});
		return convertView;
	}
}
