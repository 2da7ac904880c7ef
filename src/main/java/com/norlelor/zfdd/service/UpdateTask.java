/*
 * doInBackground requests AppConfig.apkUrl. On HTTP 200 it streams the body in 8 KB chunks into
 * travel.apk in the app directory and returns that file; any other status or any exception returns
 * null. onPostExecute, on the UI thread, then opens the file with the package-archive MIME type,
 * or does nothing on null.
 */
package com.norlelor.zfdd.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.norlelor.zfdd.filter.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK from AppConfig.apkUrl into the app directory, then hands it to the
 * installer.
 */
public class UpdateTask extends AsyncTask<Service, Integer, File> {
	private Context context;

	public UpdateTask(Context context) {
		// The application context is kept so the task does not hold an Activity, which is why the
		// install intent needs FLAG_ACTIVITY_NEW_TASK.
		this.context = context.getApplicationContext();
	}

	@Override
	protected File doInBackground(Service... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(AppConfig.apkUrl).openConnection();
			// 10000 ms limit on establishing the connection.
			conn.setConnectTimeout(10000);
			// getResponseCode sends the request; any status other than 200 ends the task without
			// touching the file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The directories are created before the file is opened, or FileOutputStream would
			// fail.
			AppConfig.createAppDirs();
			File apk = new File(AppConfig.getAppDir(), "travel.apk");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of stream, which ends the loop.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			return apk;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, whether the task succeeded, hit a non-200 status or threw.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(File apk) {
		if (apk != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			// Required when starting an activity from a non-Activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
