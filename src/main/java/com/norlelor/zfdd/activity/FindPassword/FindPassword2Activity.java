/*
 * Second step of password recovery: shows the masked phone number, requests an SMS code for it and
 * checks the code the user types. Both requests read the static userCode and phoneNumber from
 * FindPasswordActivity, so this screen relies on the lookup having stored them. SendCodeCallback
 * reports a send failure. VerifyCodeCallback opens FindPassword3Activity on success, and on
 * failure clears the code and detaches nextButton's listener.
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
import android.widget.Toast;

import com.norlelor.common.widget.mTimeButton;
import com.norlelor.zfdd.activity.R;

public class FindPassword2Activity extends Activity implements View.OnClickListener {
	EditText codeEdit;

	TextView nextButton;
	private TextView phoneView;
	private mTimeButton getCodeButton;
	ProgressDialog progressDialog;
	private TextWatcher codeWatcher = new CodeTextWatcher(this);

	/**
	 * Keeps the first three characters and everything from index 7 on, so 13812345678 becomes
	 * 138****5678. A string shorter than 7 characters makes substring throw, and so does a null
	 * one.
	 */
	private String maskPhoneNumber(String phoneNumString) {
		String maskedNumber = phoneNumString.substring(0, 3) + "****" + phoneNumString.substring(7);
		return maskedNumber;
	}

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, FindPassword2Activity.class);
		activity.startActivity(intent);
	}

	private void initViews() {
		codeEdit = (EditText) this.findViewById(R.id.et_findpasstwo_code);
		codeEdit.addTextChangedListener(codeWatcher);
		nextButton = (TextView) this.findViewById(R.id.btn_perfecttwo_nextBtn);
		phoneView = (TextView) this.findViewById(R.id.tv_show_phouenum);
		// CheckUserCallback launches this screen only after storing a non-null phoneNumber, which
		// the masking call needs.
		phoneView.setText(maskPhoneNumber(FindPasswordActivity.phoneNumber));

		getCodeButton = (mTimeButton) this.findViewById(R.id.timeBtn_findpasstwo_getcode);
		getCodeButton.setOnClickListener(this);
	}

	/**
	 * 验证验证码
	 */
	private void verifyCode() {
		net.tsz.afinal.http.AjaxParams ajaxParams = new net.tsz.afinal.http.AjaxParams();
		ajaxParams.put("ccode", FindPasswordActivity.userCode);
		ajaxParams.put("cmobiletel", FindPasswordActivity.phoneNumber);
		ajaxParams.put("cvalidcode", codeEdit.getText().toString());
		ajaxParams.put("retrievetype", "P");
		net.tsz.afinal.FinalHttp ajaxHttp = new net.tsz.afinal.FinalHttp();
		ajaxHttp.configTimeout(5000);
		String url = "https://api.example/route-api/inspect/retrievePwd";
		ajaxHttp.post(url, ajaxParams, new VerifyCodeCallback(FindPassword2Activity.this));
	}

	/**
	 * 发送验证码
	 */
	public void sendCode() {
		net.tsz.afinal.http.AjaxParams ajaxParams = new net.tsz.afinal.http.AjaxParams();

		ajaxParams.put("ccode", FindPasswordActivity.userCode);
		ajaxParams.put("cmobiletel", FindPasswordActivity.phoneNumber);
		ajaxParams.put("copertype", "ZHMM");
		net.tsz.afinal.FinalHttp ajaxHttp = new net.tsz.afinal.FinalHttp();
		// No timeout is configured for this request, so FinalHttp's default applies instead of the
		// 5000 ms used for verification.
		String url = "https://api.example/route-api/inspect/sendSMSCvalidcode";
		ajaxHttp.post(url, ajaxParams, new SendCodeCallback(FindPassword2Activity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.timeBtn_findpasstwo_getcode:
			sendCode();
			break;
		// initViews gives nextButton no listener, so this case runs only after something registers
		// this activity on it.
		case R.id.btn_perfecttwo_nextBtn:
			// Exactly six characters are required; for example, five digits show a toast and send
			// nothing.
			if (codeEdit.length() == 6) {
				verifyCode();
			} else
				Toast.makeText(FindPassword2Activity.this, "验证码不符合要求！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password2);
		initViews();

	}

}
