/*
 * Keeps downloaded images as files in the image folder under the app directory, each named by
 * HashUtil.hash of its URL. saveImage and loadImage therefore meet on the same path for the same
 * URL.
 */
package com.norlelor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norlelor.zfdd.filter.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCache {

	public static Bitmap loadImage(String url, Context context) {

		String filename = cacheFileName(url);
		Bitmap bmp = null;
		File file = new File(AppConfig.getAppDir()+"/image/" + filename);
		if (file.exists()) {
			try {
				// A missing file, or any read or decode failure, returns null.
				byte[] data = StreamUtil.readAllBytes(new FileInputStream(file));
				bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bmp;
	}

	private static String cacheFileName(String url) {
		return HashUtil.hash(url);
	}

	public static void saveImage(String url, byte[] data, Context context)
			throws IOException {

		String filename = cacheFileName(url);
		File file = new File(AppConfig.getAppDir()+"/image/"+filename);
		if (!file.exists()) {
			file.createNewFile();
		}
		// Any earlier content of the file is replaced by data.
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(data);
		fos.close();
	}
}
