/*
 * Handles the server's reply to an activation request made from MainActivity. A progress dialog is
 * shown when the request starts and closed when the reply arrives. The reply's JSON "result" field
 * then decides the outcome: "success" marks the app active and opens the search screen, and any
 * other value shows the server's "info" text.
 */
package com.norlelor.zfdd.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.zfdd.fragment.SearchFragment;

import org.json.JSONException;
import org.json.JSONObject;

class ActivationCallback extends net.tsz.afinal.http.AjaxCallBack {
  final MainActivity activity;

  ActivationCallback(MainActivity activity) {
    this.activity = activity;
  }

  private ProgressDialog progressDialog;

  @Override
  public void onStart() {
    super.onStart();
    progressDialog = new ProgressDialog(activity);
    progressDialog.setMessage(activity.getString(R.string.dialog_msg));
    progressDialog.show();
  }

  @Override
  public void onSuccess(Object result) {
    onActivationResponse((String) result);
  }

  /**
   * 激活及保存响应
   */
  public void onActivationResponse(String response) {
    // The dialog is dismissed before parsing, so it also closes when the reply is not valid JSON.
    progressDialog.dismiss();
    try {
      JSONObject json = new JSONObject(response);
      Log.e("", response);
      String resultValue = json.getString("result");
      Log.e("++++JSON++++", resultValue);
      if (resultValue.equals("success")) {
        Toast.makeText(activity, "激活成功！", Toast.LENGTH_SHORT).show();
        // commit writes the flag synchronously, so it is stored before the screen switches.
        activity.getSharedPreferences("IME", Context.MODE_PRIVATE).edit()
            .putBoolean("isActive", true).commit();
        activity.switchFragment(SearchFragment.getInstance());
        activity.titleView.setText("导游领队");
        // This keeps the in-memory flag in step with the stored one, so position 0 of
        // MainMenuItemClickListener now opens the search screen instead of the scanner.
        activity.isActive = true;
      }

      else {
        Toast.makeText(activity, json.getString("info"), Toast.LENGTH_SHORT)
            .show();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
