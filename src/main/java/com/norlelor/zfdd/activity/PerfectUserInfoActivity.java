/*
 * Account-completion screen where the user enters phone, email, a new password twice and an SMS
 * verification code. The code button posts the current user's code and stored mobile number, with
 * operation type WSXX, to the SMS endpoint. The sure button, when both password fields match,
 * posts the new details with op "active" to a URL ending in the current user's id.
 * PerfectInfoStartCallback and PerfectInfoSaveCallback receive the responses and are given this
 * activity.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norlelor.common.util.HashUtil;
import com.norlelor.common.util.PrefsUtil;

public class PerfectUserInfoActivity extends Activity implements
		View.OnClickListener {
	private Button sureButton;
	private TextView usernameView;
	private EditText emailEdit;
	private Button codeButton;
	EditText passwordEdit;
	private EditText phoneEdit;
	private EditText rePasswordEdit;
	private EditText verificationCodeEdit;
	ProgressDialog progressDialog;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity,
				PerfectUserInfoActivity.class));
	}

	private void initViews() {
		usernameView = (TextView) findViewById(R.id.perfect_user_info_page_username);
		// The username shown comes from the saved "user" preference, not from
		// AppConfig.currentUser.
		usernameView.setText(PrefsUtil.getString(this, "user"));

		phoneEdit = (EditText) findViewById(R.id.et_perfect_user_info_page_phonenum);
		passwordEdit = (EditText) findViewById(R.id.perfect_user_info_page_Password);
		rePasswordEdit = (EditText) findViewById(R.id.perfect_user_info_page_rePassword);
		emailEdit = (EditText) findViewById(R.id.perfect_user_info_page_email);
		emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		verificationCodeEdit = (EditText) findViewById(R.id.et_perfect_user_info_page_verificationcode);

		codeButton = (Button) findViewById(R.id.tb_perfect_user_info_page_timebutton);
		codeButton.setOnClickListener(this);

		sureButton = (Button) findViewById(R.id.perfect_user_info_page_sureBtn);
		sureButton.setOnClickListener(this);

	}

	/**
	 * The old password is the hash of the stored current-user password, and the new one is
	 * HashUtil.hashString of the raw field text. Phone, email and code are sent exactly as typed.
	 * The only check before this is the password match in onClick, so blank fields are posted as
	 * empty strings.
	 */
	private void submitInfo() {
		String url = "https://sms.appvendor.example/ntsms-route-api/inspect/perfectinfo/"
				+ com.norlelor.zfdd.filter.AppConfig.currentUser.getUserId();
		net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
		params.put("coldpassword",
				HashUtil.hashString(com.norlelor.zfdd.filter.AppConfig.currentUser.getPassword()));
		params.put("cpassword", HashUtil.hashString(passwordEdit.getText().toString()));
		params.put("cmobiletel", phoneEdit.getText().toString());
		params.put("cemail", emailEdit.getText().toString());
		params.put("cvalidcode", verificationCodeEdit.getText().toString());
		params.put("op", "active");
		new net.tsz.afinal.FinalHttp().post(url, params, new PerfectInfoSaveCallback(this));
	}

	/**
	 * The SMS goes to the mobile number stored on the current user, not the number typed into
	 * phoneEdit.
	 */
	public void sendVerificationCode() {
		net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
		params.put("ccode", com.norlelor.zfdd.filter.AppConfig.currentUser.getCode());
		params.put("cmobiletel",
				com.norlelor.zfdd.filter.AppConfig.currentUser.getMobileTel());
		params.put("copertype", "WSXX");
		String url = "https://sms.appvendor.example/ntsms-route-api/inspect/sendSMSCvalidcode";
		new net.tsz.afinal.FinalHttp().post(url, params, new PerfectInfoStartCallback(this));
	}

	/**
	 * Because super is not called, the framework never starts back-key tracking, so the back key
	 * does not close this screen; every other key is also reported as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_perfect_user_info_page_timebutton:
			sendVerificationCode();
			break;
		case R.id.perfect_user_info_page_sureBtn:
			// Compares the raw text, so spaces count. A mismatch only shows a toast and leaves
			// both fields as they are.
			if (passwordEdit.getText().toString().equals(rePasswordEdit.getText().toString())) {
				submitInfo();
			} else {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zfdd_fragment_activateaccount);
		initViews();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
