/*
 * Starts an asynchronous upload of a record's form parameters to a URL ending in the current
 * user's id, and hands the reply to UploadCallback. The constructor must run first, because it
 * sets the static handler that the callback messages on success. The progress dialog is shared
 * with that callback.
 */
package com.norlelor.zfdd.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.norlelor.zfdd.filter.AppConfig;

public class RecordUploader{
	
	
	public static ProgressDialog progressDialog = null;
	public static boolean uploading = false;
	
	static Handler handler = null;
	
	private Activity activity = null;
	
	public RecordUploader(Activity activity, Handler handler){
		this.activity = activity;
		this.handler = handler;
	}


	public static void uploadRecord(Context context, net.tsz.afinal.http.AjaxParams params){
		String url = "https://api.example/ntsms-route-api/inspect/check/" +
				AppConfig.currentUser.getUserId();
		net.tsz.afinal.FinalHttp fh = new net.tsz.afinal.FinalHttp();
		fh.post(url, params, new UploadCallback(context));
		
	}

}
