/*
 * Final step of password recovery: takes a new password, checks it with MainActivity.isValidCode
 * and posts it together with the stored userCode. PasswordTextWatcher makes this activity the
 * complete button's click listener once text is typed. ResetPasswordCallback then shows progress
 * and either opens the login screen or clears the field.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norlelor.common.util.HashUtil;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;

public class FindPassword3Activity extends Activity implements View.OnClickListener {
	EditText passwordEdit;
	private CheckBox hidePasswordCheckBox;
	TextView completeButton;
	ProgressDialog progressDialog;

	private TextWatcher passwordWatcher = new PasswordTextWatcher(this);

	private void initViews() {
		passwordEdit = (EditText) this.findViewById(R.id.et_findpassthree_new_password);
		passwordEdit.addTextChangedListener(passwordWatcher);

		hidePasswordCheckBox = (CheckBox) this.findViewById(R.id.cb_findpassthree_show_or_notshow);
		// Only the box state is reset here. The field keeps the input type from the layout until
		// the first tap on the box.
		hidePasswordCheckBox.setChecked(false);
		hidePasswordCheckBox.setOnClickListener(this);

		completeButton = (TextView) this.findViewById(R.id.et_findpassthree_complete);

	}

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, FindPassword3Activity.class);
		activity.startActivity(intent);
	}

	/**
	 * 重置
	 * 
	 */
	private void resetPassword() {
		net.tsz.afinal.http.AjaxParams ajaxParams = new net.tsz.afinal.http.AjaxParams();

		ajaxParams.put("ccode", FindPasswordActivity.userCode);
		// The password goes through HashUtil.encode before it is added, so the typed text itself
		// is not placed in the parameters.
		ajaxParams.put("cpassword", HashUtil.encode(passwordEdit.getText().toString()));

		net.tsz.afinal.FinalHttp ajaxHttp = new net.tsz.afinal.FinalHttp();
		ajaxHttp.configTimeout(5000);
		String url = "https://api.example/route-api/inspect/resertPwd";
		ajaxHttp.post(url, ajaxParams, new ResetPasswordCallback(FindPassword3Activity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cb_findpassthree_show_or_notshow:
			// Checked hides the text with the password variation; unchecked shows it as plain
			// text.
			if (hidePasswordCheckBox.isChecked()) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			}
			break;
		case R.id.et_findpassthree_complete:

			// An empty field is caught by the length test and sends nothing. Text that fails
			// isValidCode is cleared, and a toast asks for new input.
			if (passwordEdit.equals("") || null == passwordEdit || passwordEdit.length() <= 0) {
				Toast.makeText(FindPassword3Activity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (MainActivity.isValidCode(passwordEdit.getText().toString())) {
					resetPassword();
				} else {
					passwordEdit.setText("");
					Toast.makeText(FindPassword3Activity.this, "密码格式不符合要求,请重新输入", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password3);
		initViews();
	}

}
