/*
 * Handles the reply to an upload started by RecordUploader.uploadRecord, and uses that class's
 * static progressDialog and handler. onStart shows the dialog and both onSuccess and onFailure
 * dismiss it. A "success" result sends message 2. Any other result toasts the server's "info"
 * text. Unreadable JSON or a transport failure toasts a failure message.
 */
package com.norlelor.zfdd.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.zfdd.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCallback extends net.tsz.afinal.http.AjaxCallBack {
	
	final Context context;

	UploadCallback(Context context) {
	
		super();
		this.context = context;
	}

	@Override
	public void onStart() {
	
		super.onStart();
		
		RecordUploader.progressDialog = new ProgressDialog(context);
		RecordUploader.progressDialog.setMessage(context.getString(R.string.dialog_msg));
		RecordUploader.progressDialog.show();

	}
	
	@Override
	public void onLoading(long count, long current){

	}

	@Override
	public void onSuccess(Object t) {
	
		// The reply body is cast to String before handling.
		handleResponse((String) t);

	}
	
	public void handleResponse(String result){
		RecordUploader.progressDialog.dismiss();
		
		System.out.print("UpLoadNewRecordService---------------------" + result);
		Log.e("ErrorNo-----", result);
		JSONObject jObject = null;
		try {
			jObject = new JSONObject(result);
			
			// A missing "result" or "info" throws JSONException, which is caught below and shown
			// as a failure toast.
			if (jObject.getString("result").equals("success")){

				Message message = new Message();
				message.what = 2;
				// Goes to the handler stored by the most recent RecordUploader constructor.
				RecordUploader.handler.sendMessage(message);
				Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show();

			}else{
				Toast.makeText(context, jObject.getString("info"), Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "提交失败！", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	
		RecordUploader.progressDialog.dismiss();
		// The error number is appended to the toast text.
		Toast.makeText(context, "提交失败！" + errorNo, Toast.LENGTH_SHORT).show();
		Log.e("ErrorNo-----", errorNo + "++" + t.toString() + "++" + strMsg);
		super.onFailure(t, errorNo, strMsg);

	}
}
