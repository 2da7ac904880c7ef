/*
 * Shows the signed-in user's profile from AppConfig.currentUser and lets the user change the
 * mobile number and password. bindViews fills the fields and wires a toggle that switches the
 * phone field between editing and restored. onActivityCreated snapshots the number so a cancel can
 * restore it. The confirm button validates the phone and combines an edited number with any new
 * password from MainActivity.pendingPassword. updatePersonalInfo then posts them, and
 * UpdateInfoCallback shows progress and the outcome.
 */
package com.norlelor.zfdd.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlelor.common.util.HashUtil;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.ModifyPasswordPage;
import com.norlelor.zfdd.filter.AppConfig;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class PersonalCenterFragment extends Fragment implements android.view.View.OnClickListener
{
	private static PersonalCenterFragment instance;
	private Button modifyTelButton;
	private LinearLayout modifyPasswordRow;
	private EditText phoneInput;
	private Button confirmButton;
	private TextView usernameView;
	private TextView codeView;
	private TextView agencyView;
	/**
	 * This is package-private so UpdateInfoCallback can create, show and dismiss it.
	 */
	ProgressDialog progressDialog;
	private String originalPhone = null;
	private String pendingPassword = null;

	/**
	 * phoneEdited decides whether the typed number is sent; isEditing tracks which label the
	 * toggle button shows.
	 */
	private boolean phoneEdited;
	private boolean isEditing;

	/**
	 * AppConfig.currentUser must be non-null here, since every field is filled from it.
	 */
	private void bindViews(View view)
	{
		usernameView = (TextView)view.findViewById(com.norlelor.zfdd.activity.R.id.ec_fragment_personal_center_username);
		usernameView.setText(AppConfig.currentUser.getName());
		
		codeView = (TextView)view.findViewById(com.norlelor.zfdd.activity.R.id.ec_fragment_personal_center_code);
		codeView.setText(AppConfig.currentUser.getUserName());
		
		phoneInput = (EditText)view.findViewById(com.norlelor.zfdd.activity.R.id.ec_fragment_personal_center_phonenum);
		phoneInput.setText(AppConfig.currentUser.getMobileTel());
		
		agencyView = (TextView)view.findViewById(com.norlelor.zfdd.activity.R.id.ec_fragment_personal_center_agencyname);
		agencyView.setText(AppConfig.currentUser.getCorp());
		
		modifyTelButton = (Button)view.findViewById(com.norlelor.zfdd.activity.R.id.modifyTelButton);
		modifyTelButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Cancelling puts back the snapshot taken in onActivityCreated and clears the edit
				// flag, so confirm will not send a number. Starting an edit clears the field so
				// the user types a fresh number.
				if (isEditing)
				{
					modifyTelButton.setText("修改");
					isEditing = false;
					phoneInput.setText(originalPhone);
					usernameView.requestFocus();
					phoneEdited = false;
					phoneInput.setEnabled(false);
				}else
				{
					modifyTelButton.setText("取消");
					isEditing = true;
					phoneInput.setText("");
					phoneInput.requestFocus();

					phoneEdited = true;
					phoneInput.setEnabled(true);
				}
			}
		});

		modifyPasswordRow = (LinearLayout)view.findViewById(com.norlelor.zfdd.activity.R.id.modifypassord);
		modifyPasswordRow.setLongClickable(true);
		modifyPasswordRow.setClickable(true);
		modifyPasswordRow.setOnClickListener(this);

		confirmButton = (Button)view.findViewById(com.norlelor.zfdd.activity.R.id.ec_fragment_personal_center_sureBtn);
		confirmButton.setOnClickListener(this);
	}
	

	private void updatePersonalInfo(String tel, String password)
	{
		// When neither value changed, no request is sent; only a toast appears.
		if(tel==null && password==null) {
			Toast.makeText(getActivity(), "未作任何修改！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		final String url = "https://ntsms.tourcenter.example/ntsms-route-api/inspect/perfectinfo/" + AppConfig.currentUser.getSession();
		final AjaxParams updateParams = new AjaxParams();
		updateParams.put("op", "update");
		// The current password goes hashed on every request. The new number is sent as typed and
		// the new password is hashed, each added only when non-null. The user's session id is
		// appended to the URL path.
		updateParams.put("coldpassword", HashUtil.hash(AppConfig.currentUser.getPassword()));
		if(tel!=null) {
			updateParams.put("cmobiletel", tel);
		}
		if(password !=null) {
			updateParams.put("cpassword", HashUtil.hash(password));
		}

		FinalHttp updateHttp = new FinalHttp();
		updateHttp.post(url, updateParams, new UpdateInfoCallback(this, tel));

	}

	public static PersonalCenterFragment getInstance()
	{
		return instance == null ? new PersonalCenterFragment() : instance;
	}

	/**
	 * Only the length is checked: exactly 11 characters passes, so 10 or 12 fail, and non-digit
	 * characters are not rejected. An unedited number is validated too.
	 */
	private boolean validatePhone()
	{
		String phone = phoneInput.getText().toString();
		if (phone == null || phone.isEmpty())
		{
			Toast.makeText(getActivity(), "电话号码不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (phone.length() != 11)
		{
			Toast.makeText(getActivity(), "手机号码不能少于11位！", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		View view = layoutinflater.inflate(com.norlelor.zfdd.activity.R.layout.personal_center, viewgroup, false);
		bindViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle bundle)
	{
		super.onActivityCreated(bundle);
		// This runs after onCreateView, so the field already holds the user's stored number.
		originalPhone = phoneInput.getText().toString();

	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case com.norlelor.zfdd.activity.R.id.ec_fragment_personal_center_sureBtn:
				// The pending password is read before validation but cleared only after validation
				// passes, so a rejected phone keeps it for the next attempt.
				String newPassword = MainActivity.pendingPassword;
				if (validatePhone())
				{
					MainActivity.pendingPassword = null;
					if (phoneEdited)
					{
						updatePersonalInfo(phoneInput.getText().toString(), newPassword);
					}else
					{
						updatePersonalInfo(null, newPassword);
					}
				}
				break;
			case com.norlelor.zfdd.activity.R.id.modifypassord:
				Intent intent=new Intent(getActivity(),
						ModifyPasswordPage.class);
				// The page is started through the activity, so the result goes to the activity's
				// onActivityResult with request code 0, not to this fragment.
				getActivity().startActivityForResult(intent,0);
				break;
		}
	}
}
