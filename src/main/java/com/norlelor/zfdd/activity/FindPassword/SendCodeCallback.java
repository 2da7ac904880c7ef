/*
 * Handles the reply to the SMS code request from FindPassword2Activity without a progress dialog,
 * so the screen stays usable while the send runs.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback extends net.tsz.afinal.http.AjaxCallBack {
    final FindPassword2Activity activity;
    SendCodeCallback(FindPassword2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        System.out.print("=-getValid---------getValid--11---");
        super.onStart();

    }

    @Override
    public void onSuccess(Object t) {

        handleSendCodeResult((String) t);
    }

    /**
     * 处理请求到的验证码
     * 
     * @param fromServer
     */
    public void handleSendCodeResult(String fromServer) {
        System.out.print("=-getValid---------getValid--22---" + fromServer);
        try {
            JSONObject jsonObj = new JSONObject(fromServer);
            Log.e("", fromServer);

            String httpResult = jsonObj.getString("result");
            // Only an explicit "failure" result is reported, by showing the server's info text.
            // "success" or any other value is silent, and since onFailure is not overridden here,
            // this class shows nothing for a network error.
            if (httpResult.equals("failure")) {
                String info = jsonObj.getString("info");
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
