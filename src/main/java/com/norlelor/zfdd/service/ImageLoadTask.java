/*
 * Shows a picture from a URL in an ImageView, using the local image cache before the network. On
 * the worker thread, loadBitmap tries ImageCache, then downloads the bytes, decodes them and saves
 * them to the cache under the same URL key. On the UI thread, showBitmap sets the bitmap, or the
 * dy_pic drawable when loading produced nothing.
 */
package com.norlelor.zfdd.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;

import com.norlelor.common.util.ImageCache;
import com.norlelor.common.util.StreamUtil;
import com.norlelor.zfdd.activity.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class ImageLoadTask extends AsyncTask {
	@SuppressWarnings("unused")
	private boolean cancelled = false;
	private Activity activity = null;
	private Handler handler = null;
	private ProgressDialog progressDialog = null;
	private String url = null;
	private ImageView imageView;
	private Context context;

	public ImageLoadTask(Context context, ImageView imageView) {
		super();
		this.context = context;
		this.imageView = imageView;
	}

	// 下载图片，优先使用本地缓存
	protected Bitmap loadBitmap(String... params) {
		// The URL string is the cache key for both this lookup and the later save.
		Bitmap bitmap = ImageCache.loadImage(params[0], context);
		
		if (bitmap == null) {
			try {
				// An empty URL skips the network, so the result stays null and the default picture
				// is shown.
				if (!"".equals(params[0])) {
					URL url = new URL(params[0]);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("GET");
					// 10 * 1000 ms gives the connection 10 seconds to open.
					conn.setConnectTimeout(10 * 1000);
	
					byte[] data = StreamUtil.readAllBytes(conn.getInputStream());
					// decodeByteArray returns null for bytes that are not an image, which also
					// ends with the default picture.
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					ImageCache.saveImage(params[0], data, context);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Any exception during the download is only printed and leaves the bitmap null.
		return bitmap;
	}

	// 显示图片，失败时显示默认图片
	protected void showBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.dy_pic);
		}
	}

	// 下载图片进度
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		updateProgress((Integer[]) values);
	}
}
