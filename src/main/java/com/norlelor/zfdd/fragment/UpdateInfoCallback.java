/*
 * Handles the HTTP reply to a profile update. onStart shows a progress dialog stored on the
 * fragment, and onSuccess or onFailure dismisses it and shows a toast. A JSON reply whose result
 * field is "success" also copies the sent number into AppConfig.currentUser.
 */
package com.norlelor.zfdd.fragment;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateInfoCallback extends AjaxCallBack {
	final PersonalCenterFragment owner;
	/**
	 * This is null when the update sent no new number, so the cached user's number is left alone.
	 */
	final String tel;
	
	UpdateInfoCallback(PersonalCenterFragment fragment, String tel)
	{
		owner = fragment;
		this.tel = tel;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog = new ProgressDialog(owner.getActivity());
		owner.progressDialog.setMessage(owner.getString(R.string.dialog_msg));
		owner.progressDialog.show();
	}

	@Override
	public void onSuccess(Object result) {
		// The response body is cast to String, so the request must deliver text.
		onUpdateResponse((String) result);
	}

	public void onUpdateResponse(String response)
	{
		// The dialog is dismissed before parsing, so it closes even when the reply is malformed.
		owner.progressDialog.dismiss();
		try {
			JSONObject jObject = new JSONObject(response);

			Log.e("", response);
			String result = jObject.getString("result");
			if(result.equals("success")){
				if(tel!=null) {
					AppConfig.currentUser.setMobileTel(tel);
				}
				Toast.makeText(owner.getActivity(), "修改信息成功！", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(owner.getActivity(), jObject.getString("info"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(owner.getActivity(), owner.getString(R.string.return_failure), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		Toast.makeText(owner.getActivity(), owner.getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
		owner.progressDialog.dismiss();
	}
}
