/*
 * First step of password recovery: posts the typed username to the account lookup and hands the
 * reply to CheckUserCallback. That callback writes the public static phoneNumber and userCode, and
 * FindPassword2Activity and FindPassword3Activity read them. They carry the account across the
 * three screens and stay set after each activity closes.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlelor.zfdd.activity.R;

public class FindPasswordActivity extends Activity implements View.OnClickListener {
	EditText phoneEdit;
	TextView nextButton;
	ProgressDialog progressDialog;
	public static String phoneNumber;
	public static String userCode;
	private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

	private void initViews() {
		phoneEdit = (EditText) this.findViewById(R.id.et_findpassone_phonenum);
		phoneEdit.addTextChangedListener(phoneWatcher);
		// No listener is set on nextButton here, so the next case in onClick fires only after
		// something registers this activity on it.
		nextButton = (TextView) this.findViewById(R.id.btn_findpassone_next);
	}

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, FindPasswordActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 检查账户用户名是否存在
	 */
	private void checkUser() {

		net.tsz.afinal.http.AjaxParams ajaxParams = new net.tsz.afinal.http.AjaxParams();

		// The phone field's text is sent as the username.
		ajaxParams.put("username", phoneEdit.getText().toString());

		net.tsz.afinal.FinalHttp ajaxHttp = new net.tsz.afinal.FinalHttp();
		ajaxHttp.configTimeout(5000);
		String url = "https://api.example/route-api/inspect/checkUser";
		ajaxHttp.post(url, ajaxParams, new CheckUserCallback(FindPasswordActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_findpassone_next:
			checkUser();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		initViews();
	}
}
