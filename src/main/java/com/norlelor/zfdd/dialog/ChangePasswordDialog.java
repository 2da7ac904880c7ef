/*
 * Lets the signed-in user set a new password. onCreate inflates the layout and then wires the save
 * button. A save click runs validateInput, then submitPassword, then dismisses the dialog.
 * submitPassword gives a ModifyPasswordTask a map with the user's mobile number, digests of the
 * new and stored passwords, and an update operation. The request runs asynchronously, so the
 * dialog closes without waiting for its outcome.
 */
package com.norlelor.zfdd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norlelor.common.util.HashUtil;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.service.ModifyPasswordTask;

import java.util.HashMap;

public class ChangePasswordDialog extends Dialog
    implements DialogInterface, android.view.View.OnClickListener
{

    private Context context;
    private EditText newPassword;
    private EditText confirmPassword;
    private Button saveButton;

    public ChangePasswordDialog(Context context)
    {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and finds
     * nothing before it exists.
     */
    private void initViews()
    {
        newPassword = (EditText)findViewById(R.id.prefect_pass);
        confirmPassword = (EditText)findViewById(R.id.prefect_repass);
        saveButton = (Button)findViewById(R.id.prefect_save);
        saveButton.setOnClickListener(this);
    }

    private void submitPassword() {
        ModifyPasswordTask modifyPasswordTask = new ModifyPasswordTask(context);
        HashMap hashMap = new HashMap();

        String newPass = newPassword.getText().toString().trim();
        // The task's field gets the trimmed plain text before newPass is overwritten with its
        // digest; moving this below the digest line would hand the task the hashed value instead.
        modifyPasswordTask.newPassword = newPass;
        newPass = HashUtil.digest(newPass.getBytes());
        // The old password is read from AppConfig.currentUser rather than typed in, so currentUser
        // must be set before save is clicked.
        String oldPass = AppConfig.currentUser.getPassword();
        oldPass = HashUtil.digest(oldPass.getBytes());

        hashMap.put("cmobiletel", AppConfig.currentUser.getMobileTel());
        hashMap.put("cpassword", newPass);
        hashMap.put("coldpassword", oldPass);
        hashMap.put("op", "update");
        modifyPasswordTask.execute(hashMap);
    }

    /**
     * Returns true only when the new password passes MainActivity.isValidCode and the trimmed
     * confirmation equals it exactly. On failure it clears and focuses only the offending field,
     * so the user re-enters just that one.
     */
    private boolean validateInput()
    {
        boolean valid = false;
        String newPass = newPassword.getText().toString().trim();
        String repPass = confirmPassword.getText().toString().trim();

        if(!MainActivity.isValidCode(newPass)) {
            Toast.makeText(context, "\u8BF7\u6309\u8981\u6C42\u8F93\u5165\u65B0\u5BC6\u7801", Toast.LENGTH_SHORT).show();
            newPassword.setText("");
            newPassword.requestFocus();
        } else if(!newPass.equals(repPass)) {
            Toast.makeText(context, "\u4E24\u6B21\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", Toast.LENGTH_SHORT).show();
            confirmPassword.setText("");
            confirmPassword.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.prefect_save:
            if(validateInput()) {
                submitPassword();
                dismiss();
            }
            break;

        default:
            break;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.zfdd_dialog_perfectpass);
        initViews();
    }
}
