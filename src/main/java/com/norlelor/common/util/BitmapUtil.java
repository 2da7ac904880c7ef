/*
 * Decodes image files into smaller bitmaps, either with a sample rate picked from the file's byte
 * length or with a rate fitted to a target width and height followed by an exact rescale.
 * decodeSampledFile runs calculateInSampleSize between a bounds-only decode and a full decode,
 * then passes the result to scaleBitmap. loadThumbnails repeats that at 60 by 60 for each path.
 */
package com.norlelor.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;

public class BitmapUtil {
	
	/** 
	 * 计算图片的采样率 
	 */  
	private static int calculateInSampleSize(BitmapFactory.Options options,  
	        int reqWidth, int reqHeight) {  
	    // Raw height and width of image  
	    final int height = options.outHeight;  
	    final int width = options.outWidth;  
	    int inSampleSize = 1;  
	  
	    // Images already within the request on both axes keep rate 1.
	    if (height > reqHeight || width > reqWidth) {  
	        final int heightRatio = height/2;  
	        final int widthRatio = width/2;  
	        // Doubles the rate while half of each dimension, divided by the rate, still exceeds
	        // the request on both axes. Example: a 1000x800 image with a 100x100 request gives
	        // ratios 500 and 400, which pass at 1 and 2; at 4 the width gives 100, not above 100,
	        // so 4 is returned.
	        while(heightRatio / inSampleSize > reqHeight && widthRatio/inSampleSize > reqWidth) {  
	            inSampleSize = inSampleSize * 2;  
	        }  
	    }  
	    return inSampleSize;  
	}  
  
	/** 
	 * 缩放图片到指定大小 
	 */  
	private static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth,  
	        int maxHeight) {  
	    // Stretches to exactly the given size, so aspect ratio is not kept. The source is recycled
	    // only when a new bitmap was made, since the same instance may come back.
	    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth,  
	            maxHeight, false);  
	    if (bitmap != newBitmap) {  
	        bitmap.recycle();  
	    }  
	    return newBitmap;  
	}  
	
	/** 
	 * 按文件大小压缩加载图片 
	 */  
	public static Bitmap decodeFileBySize(String filePath) { 
		Bitmap bitmap = null;
		// A null or empty path returns null without touching the file system.
		if (filePath!=null && filePath.length()>=1) {
			// 获取包含图像的文档
			File file = new File(filePath);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Bands on byte length choose the rate: a 100000-byte file falls between 51200 and
			// 307200 and gets 3. A missing file reports length 0 and so gets 1.
			if (file.length() < 20480) { // 0-20k
				opts.inSampleSize = 1;
			} else if (file.length() < 51200) { // 20-50k
				opts.inSampleSize = 2;
			} else if (file.length() < 307200) {
				opts.inSampleSize = 3;
			} else if (file.length() < 819200) {
				opts.inSampleSize = 4;
			} else if (file.length() < 1048576) {
				opts.inSampleSize = 5;
			} else if (file.length() < 2048576) {
				opts.inSampleSize = 7;
			} else if (file.length() < 3048576) {
				opts.inSampleSize = 8;
			} else if (file.length() < 4048576) {
				opts.inSampleSize = 10;
			} else {
				opts.inSampleSize = 13;
			}
			bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
		}
		return bitmap;
	}  
  
	/** 
	 * 加载按比例压缩的图片 
	 */  
	public static Bitmap decodeSampledFile(String imagePath, int reqWidth,  
	        int reqHeight) {  
	    // First decode with inJustDecodeBounds=true to check dimensions  
	    final BitmapFactory.Options options = new BitmapFactory.Options();  
	    // Fills outWidth and outHeight without decoding pixels, so the rate can be chosen before
	    // the real decode.
	    options.inJustDecodeBounds = true;  
	    BitmapFactory.decodeFile(imagePath, options);  
	  
	    // Calculate inSampleSize  
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);  
	  
	    // Decode bitmap with inSampleSize set  
	    options.inJustDecodeBounds = false;  
	    Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);  
	  
	    return bmp == null ? null : scaleBitmap(bmp, reqWidth, reqHeight);  
	}  
  
	/** 
	 * 加载缩略图 
	 */  
	public static ArrayList<Bitmap> loadThumbnails(ArrayList<String> filePaths) {   
	    final ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();   
	    for (String filePath : filePaths) {  
	        // A path that fails to decode adds null, so list positions keep matching filePaths.
	        Bitmap bitmap = BitmapUtil.decodeSampledFile(filePath, 60, 60);  
	          
	        thumbnails.add(bitmap);  
	    }  
	    return thumbnails;  
	}
}
