/*
 * Small device helpers: screen width, dp-to-pixel conversion, resource string formatting,
 * external-storage checks, PNG bytes from a sampled image file and a timestamp-named image file
 * path.
 */
package com.norlelor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

public class DeviceUtil {

	public final static int getScreenWidth(Context c) {
		return c.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
		return (int) (dp * scale + 0.5f);
	}

	public static String getFormattedString(Context context, int resId,
			Object... args) {
		String src = context.getResources().getString(resId);
		// An empty resource string gives null instead of a formatted result.
		return TextUtils.isEmpty(src) ? null : String.format(src,
				args);
	}

	/**
	 * 判断sdcard是否存在
	 */
	public static boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(status);
	}

	/**
	 * Decodes with file-size sampling, then re-encodes as PNG. PNG is lossless, so quality 100 has
	 * no effect. A file that does not decode gives null.
	 */
	public static byte[] loadPngBytes(Context context, String filePath) {
		Bitmap bitmap = BitmapUtil.decodeFileBySize(filePath);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
		return bao.toByteArray();
	}
	
	public static File createImageFile(Context context) {
		File file = null;
		String status = Environment.getExternalStorageState();
		// The name is the current epoch milliseconds plus .jpg. The file goes in the external
		// storage root when mounted, otherwise in the app cache directory. Only the File object is
		// built; nothing is created on disk.
		if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
			StringBuilder fileName = new StringBuilder(String.valueOf(new Date().getTime()))
					.append(".jpg");
			file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + fileName.toString());
		} else {
			file = new File(context.getCacheDir(), String.valueOf(new Date()
					.getTime()) + ".jpg");
		}
		return file;
	}

}
