/*
 * Handles the reply to the account lookup posted by FindPasswordActivity. onStart shows a progress
 * dialog stored on the activity, and both the reply path and onFailure dismiss it. A "success"
 * result saves ccode and cmobiletel into FindPasswordActivity's static fields, which the later
 * steps read, then opens FindPassword2Activity and closes this screen.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.zfdd.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

class CheckUserCallback extends net.tsz.afinal.http.AjaxCallBack {
    final FindPasswordActivity activity;
    CheckUserCallback(FindPasswordActivity activity) {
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
    public void onSuccess(Object t) {

        handleCheckUserResult((String) t);
    }
    public void handleCheckUserResult(String fromServer) {

        Log.e("---------qqqq-------", fromServer);
        // The dialog is dismissed before parsing. A malformed body or a missing key therefore ends
        // in the catch with the dialog gone and no message shown.
        activity.progressDialog.dismiss();
        try {
            JSONObject jsonObj = new JSONObject(fromServer);

            String httpResult = jsonObj.getString("result");

            if (httpResult.equals("success")) {
                FindPasswordActivity.userCode = jsonObj.getString("ccode");
                // isNull is true for both a missing key and a JSON null. So
                // {"result":"success","ccode":"A1","cmobiletel":null} keeps the user here with a
                // toast, though userCode is already set to A1.
                String phone_num = jsonObj.isNull("cmobiletel") ? null : jsonObj.getString("cmobiletel");
                if (phone_num == null) {
                    Toast.makeText(activity, "未预留电话号码", Toast.LENGTH_LONG).show();
                } else {
                    FindPasswordActivity.phoneNumber = jsonObj.getString("cmobiletel");
                    FindPassword2Activity.launch(activity);
                    activity.finish();
                }
            } else {
                activity.phoneEdit.setText("");
                String info = jsonObj.getString("info");
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        Toast.makeText(activity, activity.getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();

    }

}
