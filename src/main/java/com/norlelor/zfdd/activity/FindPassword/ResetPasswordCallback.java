/*
 * Handles the password reset reply for FindPassword3Activity. onStart creates and shows the
 * progress dialog in the activity's shared field, and both reply paths dismiss it. A "success"
 * result opens LoginActivity and closes the reset screen; any other result shows the server's info
 * text and clears the field.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.zfdd.activity.LoginActivity;
import com.norlelor.zfdd.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordCallback extends net.tsz.afinal.http.AjaxCallBack {
    final FindPassword3Activity activity;
    ResetPasswordCallback(FindPassword3Activity activity) {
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

        handleResetResult((String) t);
    }

    public void handleResetResult(String fromServer) {

        // The dialog is dismissed before parsing. A body that is not JSON or lacks result
        // therefore only prints a stack trace and leaves the screen unchanged.
        activity.progressDialog.dismiss();
        try {
            JSONObject jsonObj = new JSONObject(fromServer);
            Log.e("", fromServer);

            String httpResult = jsonObj.getString("result");

            if (httpResult.equals("success")) {
                LoginActivity.start(activity);
                activity.finish();
            } else {
                String info = jsonObj.getString("info");
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
                // Clearing the field leaves completeButton's listener in place, so a later tap
                // stops at the empty check in onClick.
                activity.passwordEdit.setText("");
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
