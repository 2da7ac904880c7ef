/*
 * Posts a password change for the current user in the background and reports the outcome with
 * toasts. The caller passes the form fields as the first map to execute. The caller must also set
 * newPassword before the task finishes, because only the success branch reads it. A progress
 * dialog is shown from construction until the reply is handled. A null reply, a "failure" reply
 * and an unreadable reply each produce their own toast.
 */
package com.norlelor.zfdd.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.norlelor.common.util.AppException;
import com.norlelor.common.util.HttpUtil;
import com.norlelor.common.util.PrefsUtil;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordTask extends AsyncTask<HashMap, Integer, String> {
	
	private Context context = null;
	private ProgressDialog progressDialog = null;
	/**
	 * On success this value is copied into AppConfig.currentUser and possibly into preferences. If
	 * it is left unset, null is what gets stored.
	 */
	public String newPassword;
	
	public ModifyPasswordTask(Context context){
		this.context = context;	
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.dialog_msg));
		progressDialog.show();
	}

	/**
	 * Requires AppConfig.currentUser to be set, and uses its user id as the last path segment.
	 */
	private String buildUrl(){
		return "https://api.example/ntsms-route-api/inspect/perfectinfo/" +
				AppConfig.currentUser.getUserId();
	}


	/**
	 * An AppException from HttpUtil leaves result null, shown as a connection-failure toast. The
	 * log prints the URL only up to its last '/'.
	 */
	private String sendRequest(HashMap map){
		String url = "";
		String result = null;
		try {
			url = buildUrl();
			System.out.println("ModifyPasswordService----------------------签到地址：" + url.substring(0, url.lastIndexOf('/') + 1));
			result = HttpUtil.postForm(url, toNameValuePairs(map));
			System.out.println("ModifyPasswordService----------------------签到返回：" + result);
		} catch (AppException e) {

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Throws JSONException on a non-JSON reply or a missing "result", and showResult then treats
	 * the action result as null.
	 */
	private String parseResult(String result) throws JSONException{


		return new JSONObject(result).getString("result");

	}

	/**
	 * Keys and values must be Strings, since each is cast. Fields follow the map's iteration
	 * order.
	 */
	private List toNameValuePairs(HashMap map){

		List nameValuePairs = new ArrayList();
		Entry nameValue = null;
		Iterator it = map.entrySet().iterator();
		while(it.hasNext()){
			nameValue = (Entry) it.next();
			nameValuePairs.add(new BasicNameValuePair((String)nameValue.getKey(),
					(String)nameValue.getValue()));
		}

		return nameValuePairs;

	}

	private String parseInfo(String result){

		String info = null;


		try {
			info = new JSONObject(result).getString("info");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return info;

	}

	/**
	 * Only params[0] is sent, so execute needs at least one map.
	 */
	protected String requestInBackground(HashMap... params) {
		return sendRequest(params[0]);
	}

	protected void showResult(String result) {
		super.onPostExecute(result);

		if(progressDialog != null)
			progressDialog.dismiss();

		if(result == null){
			Toast.makeText(context, context.getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
		}else{

			String actionResult = null;
			try {
				actionResult = parseResult(result);
			} catch (JSONException e) {

				e.printStackTrace();
			}

			if("failure".equals(actionResult)){

				Toast.makeText(context, parseInfo(result), Toast.LENGTH_SHORT).show();
			}else if("success".equals(actionResult)){

				// The in-memory password is always updated. The saved "pwd" preference is written
				// only when AppConfig.rememberPassword is on, so a user who has not opted in gets
				// no stored password.
				AppConfig.currentUser.setPassword(newPassword);
				if (AppConfig.rememberPassword) PrefsUtil.putString(context, "pwd", newPassword);
				Toast.makeText(context, context.getString(R.string.modiy_success), Toast.LENGTH_SHORT).show();
			}else if(actionResult == null){
				Toast.makeText(context, context.getString(R.string.return_failure), Toast.LENGTH_SHORT).show();
			}

		}

	}


	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * Runs off the UI thread. The reply is handled later in onPostExecute.
	 */
	@Override
	protected String doInBackground(HashMap... params) {
	
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
	
		showResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	
		updateProgress(values);
	}
	
	
	

}
