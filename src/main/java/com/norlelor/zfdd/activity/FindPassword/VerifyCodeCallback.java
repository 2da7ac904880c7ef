/*
 * Handles the SMS code check for FindPassword2Activity. onStart shows a progress dialog stored on
 * the activity, and both reply paths dismiss it. A "success" result opens FindPassword3Activity
 * and closes this screen, the one place in this code that advances to the reset step.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.zfdd.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback extends net.tsz.afinal.http.AjaxCallBack {
    final FindPassword2Activity activity;
    VerifyCodeCallback(FindPassword2Activity activity) {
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

        handleVerifyResult((String) t);
    }

    public void handleVerifyResult(String fromServer) {
        System.out.print("=---------------" + fromServer);
        // Dismissing here relies on onStart having created the dialog first. A parse error after
        // this point only prints a trace.
        activity.progressDialog.dismiss();
        try {
            JSONObject jsonObj = new JSONObject(fromServer);
            Log.e("", fromServer);

            String httpResult = jsonObj.getString("result");

            if (httpResult.equals("success")) {
                FindPassword3Activity.launch(activity);
                activity.finish();
            } else {
                String info = jsonObj.getString("info");
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
                // The next button loses its listener and the code is cleared, so taps do nothing
                // until a listener is registered on nextButton again.
                activity.nextButton.setOnClickListener(null);
                activity.codeEdit.setText("");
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
