package com.norlelor.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import com.norlelor.zfdd.inspection.model.ItemGroup;
import com.norlelor.zfdd.inspection.model.StatusResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {

	/**
	 * Builds a map of image folders from the device MediaStore. JPEG and PNG rows are read
	 * newest-modified first, and each path is wrapped in a StatusResult. That entry is added to an
	 * ItemGroup keyed by its parent folder's absolute path and also to the 所有图片 group, which
	 * collects every image. Both lists hold the same StatusResult instance for a given image.
	 */
	public static Map loadImageFolders(Context context) {
		Map imageFolders = new HashMap();
		ItemGroup allImages = new ItemGroup();
		allImages.setTitle("所有图片");
		allImages.setCode("所有图片");
		allImages.setItems(new ArrayList());
		imageFolders.put("所有图片", allImages);
		Uri mImageUri = Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = context.getContentResolver();
		Cursor mCursor = mContentResolver.query(mImageUri, null,
				Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" }, Media.DATE_MODIFIED + " desc");
		// Order within each group follows the cursor, so every group is also newest-modified
		// first.
		while (mCursor.moveToNext()) {
			String path = mCursor.getString(mCursor.getColumnIndex(Media.DATA));
			File parentFile = new File(path).getParentFile();
			// A path with no parent directory is skipped and appears in no group, not even 所有图片.
			if (parentFile == null) {
				continue;
			}
			String parentName = parentFile.getAbsolutePath();
			if (imageFolders.containsKey(parentName)) {
				StatusResult bean = new StatusResult(path);
				((ItemGroup) imageFolders.get(parentName)).getItems().add(bean);
				((ItemGroup) imageFolders.get("所有图片")).getItems().add(bean);
			} else {
				ItemGroup group = new ItemGroup();
				List items = new ArrayList();
				StatusResult bean = new StatusResult(path);
				items.add(bean);
				group.setItems(items);
				group.setCode(parentName);
				// The title is the last path segment: /sdcard/DCIM/Camera gives Camera.
				group.setTitle(parentName.substring(
						parentName.lastIndexOf(File.separator) + 1, parentName
								.length()));
				imageFolders.put(parentName, group);
				((ItemGroup) imageFolders.get("所有图片")).getItems().add(bean);
			}
		}
		mCursor.close();
		return imageFolders;
	}
}
