/*
 * Loads the device image folders off the UI thread for PhotoPickerActivity. onPreExecute shows a
 * loading dialog and stores it in the activity. doInBackground stores the scanned folders in
 * albumFolders. onPostExecute then calls onAlbumsLoaded on the UI thread, where those folders can
 * be read.
 */
package com.norlelor.zfdd.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.norlelor.common.util.ImageScanner;

class PhotoPickerLoadTask extends AsyncTask {
    final PhotoPickerActivity activity;

    PhotoPickerLoadTask(PhotoPickerActivity myPhotoPickerActivity) {
        super();
        activity = myPhotoPickerActivity;
    }

    @Override
    protected Object doInBackground(Object params[]) {
        activity.albumFolders = ImageScanner.loadImageFolders(activity.getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.onAlbumsLoaded();
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = ProgressDialog.show(activity, null, "loading...");
    }
}
