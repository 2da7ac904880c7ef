/*
 * Password-change screen: the save button runs checkInput, then checkPasswordMatch, and only when
 * both pass does submitPassword hand the hashed old and new passwords to a ModifyPasswordTask,
 * after which the activity finishes. checkInput only tests the trimmed field text for emptiness.
 * checkPasswordMatch compares the typed current password with AppConfig.currentUser's stored
 * password, and the new password with its confirmation. Cancel closes the page. The title bar's
 * left and right buttons are hidden, so save, cancel and the system back key are the only ways
 * out.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norlelor.common.util.HashUtil;
import com.norlelor.zfdd.service.ModifyPasswordTask;

import java.util.HashMap;

public class ModifyPasswordPage extends Activity implements
		View.OnClickListener {

	private TextView titleView;
	private Intent intent;
	private Button cancelButton;
	private Button leftButton;
	private Button rightButton;
	private Button saveButton;
	private EditText newPasswordEdit;
	private EditText surePasswordEdit;
	private EditText currentPasswordEdit;

	/**
	 * Must run after setContentView in onCreate, because every findViewById here reads the
	 * inflated layout; this activity listens for clicks on save and cancel only.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.zfdd_widget_title_new_title);
		titleView.setText("修改密码");

		currentPasswordEdit = (EditText) findViewById(R.id.currentPassword);
		newPasswordEdit = (EditText) findViewById(R.id.newPassword);
		surePasswordEdit = (EditText) findViewById(R.id.surePassword);

		saveButton = (Button) findViewById(R.id.modify_password_page_saveBtn);
		saveButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.modify_password_page_cancelBtn);
		cancelButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.zfdd_widget_title_new_rightButton);
		rightButton.setVisibility(View.INVISIBLE);
		leftButton = (Button) findViewById(R.id.zfdd_widget_title_new_leftButton);
		leftButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * The new password is trimmed and hashed with HashUtil.hashBytes. The old password sent is the
	 * hash of AppConfig.currentUser's stored password, which checkPasswordMatch has already
	 * required to equal the typed one. The plain new password is also set on the task's
	 * newPassword field before execute.
	 */
	private void submitPassword() {

		ModifyPasswordTask modifyPasswordTask = new ModifyPasswordTask(this);
		HashMap<String, String> param = new HashMap<String, String>();
		String newPassword = newPasswordEdit.getText().toString().trim();
		modifyPasswordTask.newPassword = newPassword;
		String cryptNewPassword = HashUtil.hashBytes(newPassword.getBytes());
		String currentPassword = com.norlelor.zfdd.filter.AppConfig.currentUser
				.getPassword();
		String cryptCurrentPassword = HashUtil.hashBytes(currentPassword.getBytes());

		param.put("cmobiletel",
				com.norlelor.zfdd.filter.AppConfig.currentUser.getMobileTel());
		param.put("cpassword", cryptNewPassword);
		param.put("coldpassword", cryptCurrentPassword);
		param.put("op", "update");

		// onClick finishes the activity as soon as this call returns.
		modifyPasswordTask.execute(param);
	}

	/**
	 * Checks the fields in the order new, confirm, current and stops at the first empty one,
	 * showing a toast and focusing that field. For example, if new is filled and both confirm and
	 * current are blank, only confirm is reported. Input of only spaces counts as empty because of
	 * trim.
	 */
	private boolean checkInput() {
		boolean ret = false;
		String newPassword = newPasswordEdit.getText().toString().trim();
		String surePassword = surePasswordEdit.getText().toString().trim();
		String currentPassword = currentPasswordEdit.getText().toString().trim();

		if (newPassword.isEmpty() || newPassword == null) {
			Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
			newPasswordEdit.requestFocus();

		} else if (surePassword.isEmpty() || surePassword == null) {
			Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
			surePasswordEdit.requestFocus();

		} else if (currentPassword.isEmpty() || currentPassword == null) {
			Toast.makeText(this, "请输入当前密码", Toast.LENGTH_SHORT).show();
			currentPasswordEdit.requestFocus();

		} else {
			ret = true;
		}
		return ret;

	}

	/**
	 * Called only after checkInput passes, and compares the raw, untrimmed field text. Either
	 * mismatch clears all three fields and puts focus back on the current-password field, so the
	 * user must re-enter everything.
	 */
	private boolean checkPasswordMatch() {
		boolean ret = false;

		String currentPassword = currentPasswordEdit.getText().toString();

		if (!currentPassword.equals(com.norlelor.zfdd.filter.AppConfig.currentUser.getPassword())) {
			Toast.makeText(this, "当前密码不正确，请重新输入",
					Toast.LENGTH_SHORT).show();
			newPasswordEdit.setText("");
			surePasswordEdit.setText("");
			currentPasswordEdit.setText("");
			currentPasswordEdit.requestFocus();
			return ret;

		} else if (!newPasswordEdit.getText().toString()
				.equals(surePasswordEdit.getText().toString())) {
			Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			newPasswordEdit.setText("");
			surePasswordEdit.setText("");
			currentPasswordEdit.setText("");
			currentPasswordEdit.requestFocus();
			return ret;
		}
		ret = true;
		return ret;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Save goes ahead only when both checks pass. On any failure the page stays open, with the
		// toast explaining why.
		case R.id.modify_password_page_saveBtn:
			if (checkInput()) {
				if (checkPasswordMatch()) {
					submitPassword();
					finish();
				}
			}
			break;

		case R.id.modify_password_page_cancelBtn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password_page);
		intent = this.getIntent();

		initViews();
	}
}
