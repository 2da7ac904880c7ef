/*
 * Photo selection screen. onCreate reads the maximum from the intent, wires the grid, album list
 * and buttons to their listener classes, and starts PhotoPickerLoadTask. onAlbumsLoaded needs
 * albumFolders filled before it runs; it builds the album list and shows the all-images group in
 * the grid. submitSelected and a successful camera shot both append paths to resultList and then
 * call returnResult, which sends the list back and finishes.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlelor.common.util.DeviceUtil;
import com.norlelor.zfdd.adapter.AlbumAdapter;
import com.norlelor.zfdd.inspection.model.ItemGroup;
import com.norlelor.zfdd.inspection.model.StatusResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Picks up to the caller's maximum of device photos, by album, or takes one with the camera.
 * Result RESULT_OK with the paths under "mSelectList".
 */
public class PhotoPickerActivity extends Activity implements View.OnClickListener {
	/**
	 * Intent extra key carrying the selection limit; startForResult writes it and onCreate reads
	 * it.
	 */
	static final String EXTRA_MAX = "max_count";

	/**
	 * Paths collected for the reply; nothing clears it, and returnResult sends it as it stands.
	 */
	ArrayList<String> resultList = new ArrayList<String>();
	/**
	 * The same list object is handed to photoAdapter, so refilling it in place changes what the
	 * grid shows.
	 */
	List photoList = new ArrayList();
	PhotoPickerAdapter photoAdapter;
	boolean showCamera = true;
	GridView gridView;
	TextView photoCountText;
	TextView albumNameText;
	boolean albumListVisible = false;
	/**
	 * Album title or folder key mapped to its ItemGroup.
	 */
	Map albumFolders;
	ProgressDialog progressDialog;
	private ListView albumListView;
	private int maxCount;
	/**
	 * Target file of the last camera request; onActivityResult either returns it or deletes it.
	 */
	private File cameraFile;

	public static void startForResult(Activity activity, int maxCount, int requestCode) {
		Intent intent = new Intent(activity, PhotoPickerActivity.class);
		intent.putExtra(EXTRA_MAX, maxCount);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_picker);
		// Without the extra, up to 9 photos can be picked.
		maxCount = getIntent().getIntExtra(EXTRA_MAX, 9);
		gridView = (GridView) findViewById(R.id.photo_picker_grid);
		photoCountText = (TextView) findViewById(R.id.photo_picker_count);
		albumNameText = (TextView) findViewById(R.id.photo_picker_album_name);
		albumListView = (ListView) findViewById(R.id.photo_picker_album_list);
		// The adapter is created before any data exists and keeps a reference to photoList.
		photoAdapter = new PhotoPickerAdapter(this, photoList, maxCount);
		gridView.setOnItemClickListener(new PhotoPickerItemClickListener(this));
		gridView.setOnTouchListener(new PhotoPickerToggleTouchListener(this));
		findViewById(R.id.photo_picker_bottom).setOnTouchListener(new PhotoPickerTouchListener(this));
		findViewById(R.id.photo_picker_close).setOnClickListener(new PhotoPickerCloseListener(this));
		findViewById(R.id.photo_picker_confirm).setOnClickListener(new PhotoPickerConfirmListener(this));
		albumNameText.setOnClickListener(this);
		// The load starts only after every view and listener exists, since onAlbumsLoaded uses
		// them.
		new PhotoPickerLoadTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		// Only albumNameText is registered with this listener, so every click here shows or hides
		// the album list.
		toggleAlbumList();
	}

	final void onAlbumsLoaded() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The all-images group is the one stored under its own title; it leads the list.
		List groups = new ArrayList();
		ItemGroup allGroup = null;
		// albumFolders must contain an entry whose key equals its group's title; with none,
		// allGroup stays null and the calls below throw. With several, the last one iterated wins
		// and the others are left out of the list.
		for (Iterator it = albumFolders.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			ItemGroup group = (ItemGroup) entry.getValue();
			if (entry.getKey().equals(group.getTitle())) {
				allGroup = group;
			} else {
				groups.add(group);
			}
		}
		// Index 0 puts the all-images group first. For example, entries A to group titled A and /x
		// to group titled x give [A, x].
		groups.add(0, allGroup);
		allGroup.setSelected(true);
		AlbumAdapter albumAdapter = new AlbumAdapter(this, groups);
		albumListView.setAdapter(albumAdapter);
		albumListView.setOnItemClickListener(new PhotoPickerAlbumClickListener(this, groups, albumAdapter));
		// The list is refilled in place because photoAdapter holds this same object.
		photoList.clear();
		photoList.addAll(allGroup.getItems());
		// This is set before setAdapter so the first getCount already includes the camera cell.
		photoAdapter.setShowCamera(showCamera);
		gridView.setAdapter(photoAdapter);
		photoCountText.setText(DeviceUtil.getFormattedString(this, R.string.photos_num, photoList.size()));
		albumNameText.setText(allGroup.getTitle());
	}

	final void toggleAlbumList() {
		albumListVisible = !albumListVisible;
		albumListView.setVisibility(albumListVisible ? View.VISIBLE : View.GONE);
	}

	final void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// resolveActivity returns null when no app can handle the capture intent.
		if (intent.resolveActivity(getPackageManager()) != null) {
			// The output file is passed as EXTRA_OUTPUT so the camera app writes the full image
			// there; request code 1 is matched in onActivityResult.
			cameraFile = DeviceUtil.createImageFile(getApplicationContext());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, 1);
		} else {
			Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the photo large; its button returns the photos selected so far plus this one.
	 */
	final void previewPhoto(StatusResult photo) {
		String path = photo.getPath();
		// A copy, so adding the previewed photo does not change the grid's own selection.
		ArrayList<String> list = new ArrayList<String>(photoAdapter.getSelectedPhotos());
		// The previewed photo is added only if it is new and there is room: with a maximum of 9
		// and 9 already selected, it is left out.
		if (!list.contains(path) && list.size() < maxCount) {
			list.add(path);
		}
		Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.photo_picker_preview);
		ImageLoader.getInstance().displayImage("file://" + path,
				(ImageView) dialog.findViewById(R.id.photo_picker_preview_image));
		((Button) dialog.findViewById(R.id.photo_picker_preview_ok)).setOnClickListener(new PhotoPickerSubmitListener(this, list));
		dialog.show();
	}

	final void submitSelected(List list) {
		// Appends to whatever resultList already holds.
		resultList.addAll(list);
		returnResult();
	}

	final void returnResult() {
		Intent data = new Intent();
		data.putStringArrayListExtra("mSelectList", resultList);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 is the camera request made in takePhoto.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK && cameraFile != null) {
				resultList.add(cameraFile.getAbsolutePath());
				returnResult();
			} else if (cameraFile != null && cameraFile.exists()) {
				cameraFile.delete();
			}
		}
	}
}
