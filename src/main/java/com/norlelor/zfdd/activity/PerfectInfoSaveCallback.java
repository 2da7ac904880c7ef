/*
 * Handles the server's reply to saving edited user info from PerfectUserInfoActivity. On start it
 * creates and shows the activity's progressDialog, and it dismisses that dialog on any reply or on
 * a connection failure. A "success" result sets AppConfig.currentUser's token to "false" and its
 * password to the text typed in the activity, then opens MainActivity and finishes. Any other
 * result shows the server's "info" text.
 */
package com.norlelor.zfdd.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.zfdd.filter.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

class PerfectInfoSaveCallback extends net.tsz.afinal.http.AjaxCallBack {
  final PerfectUserInfoActivity activity;

  PerfectInfoSaveCallback(PerfectUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    super.onStart();
    activity.progressDialog = new ProgressDialog(activity);
    activity.progressDialog.setMessage(activity.getString(R.string.dialog_msg));
    activity.progressDialog.show();
  }

  @Override
  public void onSuccess(Object result) {
    onSaveResponse((String) result);
  }

  /**
   * 保存响应
   */
  public void onSaveResponse(String response) {
    activity.progressDialog.dismiss();
    try {
      JSONObject json = new JSONObject(response);
      Log.e("", response);
      String resultValue = json.getString("result");
      if (resultValue.equals("success")) {
        AppConfig.currentUser.setToken("false");
        AppConfig.currentUser.setPassword(activity.passwordEdit.getText()
            .toString());
        Toast.makeText(activity, "修改信息成功！", Toast.LENGTH_SHORT).show();
        MainActivity.start(activity);
        activity.finish();
      }

      else {
        Toast.makeText(activity, json.getString("info"), Toast.LENGTH_SHORT)
            .show();
      }

    } catch (JSONException e) {
      // This is also reached when "result" or "info" is missing, because getString throws
      // JSONException for an absent key.
      e.printStackTrace();
      Toast.makeText(activity, activity.getString(R.string.return_failure), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFailure(Throwable t, int errorNo, String strMsg) {
    Toast.makeText(activity, activity.getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
    activity.progressDialog.dismiss();
  }
}
