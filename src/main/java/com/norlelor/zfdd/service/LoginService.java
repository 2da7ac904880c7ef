/*
 * Logs a user in on a background thread and, on success, fills AppConfig.currentUser and opens
 * MainActivity. The constructor shows a progress dialog that handleResult dismisses. execute takes
 * a UserAccount; doLogin stores it as loginInfo, which buildParams needs, and postLogin posts the
 * form. handleResult branches on the reply's "result" field. A failure turns error_code into a
 * message. A success runs saveUser, then saves or clears the remembered credentials according to
 * AppConfig.rememberPassword.
 */
package com.norlelor.zfdd.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.common.util.AppException;
import com.norlelor.common.util.HashUtil;
import com.norlelor.common.util.HttpUtil;
import com.norlelor.common.util.PrefsUtil;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.UserAccount;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginService extends AsyncTask {
	private Activity activity = null;
	private ProgressDialog progressDialog = null;
	/**
	 * Set by doLogin before the post; read by buildParams on the worker thread and later by
	 * saveUser on the UI thread.
	 */
	private UserAccount loginInfo = null;

	public LoginService(Activity activity) {
		super();
		this.activity = activity;

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.dialog_msg));
		progressDialog.show();
	}

	// 登录
	private String postLogin() {
		String data = null;
		try {
			System.out.println("LoginService----------------------登录地址：" + "https://api.example/route-api/inspect/login");
			data = HttpUtil.postForm("https://api.example/route-api/inspect/login", buildParams());
			System.out.println("LoginService----------------------登录返回：" + data);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return data;
	}

	// 解析提交结果
	private String parseResult(String data) throws JSONException {
		JSONObject jsonData = new JSONObject(data);
		return jsonData.getString("result");
	}

	// 构造提交参数
	private List buildParams() {
		List result =null;
		
		if (loginInfo != null) {
			result = new ArrayList();
			NameValuePair userNameParam = new BasicNameValuePair("username",
					loginInfo.getUserName());
			NameValuePair pwdParam = new BasicNameValuePair("password",
					HashUtil.md5(loginInfo.getPassword()));
			result.add(userNameParam);
			result.add(pwdParam);
		}
		
		// Longitude and latitude are appended after the credentials, and only when a current fix
		// exists; there is no lastLocation fallback here.
		if (AppConfig.currentLocation != null) {
			NameValuePair longitudeParam = new BasicNameValuePair("longitude", AppConfig.currentLocation[0]+"");
			NameValuePair latitudeParam = new BasicNameValuePair("latitude", AppConfig.currentLocation[1]+"");
			result.add(longitudeParam);
			result.add(latitudeParam);
		}
		
		return result;
	}

	// 登录后提取错误码
	private int parseErrorCode(String data) {
		// Starts at -1, so a reply without an integer error_code gives the same message as error
		// code -1.
		int result = -1;
		JSONObject jsonData;
		try {
			jsonData = new JSONObject(data);
			result = jsonData.getInt("error_code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 构造登录错误信息
	private String errorMessage(String data) {
		// Code 1 means a wrong password and 0 an unknown account. Code -1, also given for a
		// missing code, asks the user to log in with an enforcement officer account. Any other
		// code, such as 7, gives an unknown-error message ending in 7.
		int errorCode = parseErrorCode(data);
		String result = null;
		switch (errorCode) {
		case 1:
			result = "密码错误，请输入正确的密码";
			break;
		case 0:
			result = "账号不存在，请输入正确的用户名";
			break;
		case -1:
			result = "登录失败，请使用执法人员账号";
			break;
		default:
			result = "登录失败，未知的错误码：" + errorCode;
		}
		return result;
	}

	// 解析并保存用户信息
	private void saveUser(String data) throws JSONException {
		// 保存用户登录信息
		AppConfig.currentUser = new UserAccount();
		// currentUser is replaced before the reply is parsed, so a reply missing "session" throws
		// after the previous user object has already been dropped.
		AppConfig.currentUser.setUserName(loginInfo.getUserName());
		AppConfig.currentUser.setPassword(loginInfo.getPassword());
		JSONObject jsonData = new JSONObject(data);
		AppConfig.currentUser.setSession(jsonData.getString("session"));
		JSONObject user = jsonData.getJSONObject("user");
		if (user != null) {
			// Each getString throws when its key is absent, which stops the copy; fields set
			// before that point keep their values.
			AppConfig.currentUser.setName(user.getString("cname"));
			AppConfig.currentUser.setCorp(user.getString("ccorp"));
			AppConfig.currentUser.setIdCard(user.getString("cidcard"));
			AppConfig.currentUser.setSex(user.getString("csex"));
			AppConfig.currentUser.setBirthday(user.getString("dbirthday"));
			AppConfig.currentUser.setOfficeTel(user.getString("cofficetel"));
			AppConfig.currentUser.setMobileTel(user.getString("cmobiletel"));
			AppConfig.currentUser.setEmail(user.getString("cemail"));
			AppConfig.currentUser.setMsn(user.getString("cmsn"));
			AppConfig.currentUser.setQq(user.getString("cqq"));
			AppConfig.currentUser.setMemo(user.getString("cmemo"));
			AppConfig.currentUser.setToken(user.getString("needperfect"));
			AppConfig.currentUser.setLastLogin(user.getString("isactive"));
			AppConfig.currentUser.setCode(user.getString("ccode"));
		}
	}

	// 验证用户登录信息
	protected String doLogin(UserAccount... params) {
		// Only the first argument passed to execute is used.
		loginInfo = params[0];

		return postLogin();
	}

	// 登录结果处理
	protected void handleResult(String data) {
		super.onPostExecute(data);
		progressDialog.dismiss();

		Log.e("md5 encrytion", HashUtil.md5("1"));
		// 接口返回结果为空
		if (data == null) {
			Toast.makeText(activity, activity.getString(R.string.connect_failure),
					Toast.LENGTH_SHORT).show();
			// 接口有返回结果
		} else {
			String result = null;
			try {
				result = parseResult(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 登录失败
			if ("failure".equals(result)) {
				Toast.makeText(activity, errorMessage(data), Toast.LENGTH_SHORT)
						.show();
				// 登录成功
			} else if ("success".equals(result)) {
				try {
					saveUser(data);

					// 记住密码
					if (AppConfig.rememberPassword) {
						// The user name and the entered password are stored under "user" and "pwd"
						// for the next launch.
						PrefsUtil.putString(activity, "user",
								AppConfig.currentUser.getUserName());
						PrefsUtil.putString(activity, "pwd",
								AppConfig.currentUser.getPassword());
						// 不记住密码
					} else {
						// Both keys are removed, so credentials remembered by an earlier login do
						// not linger.
						PrefsUtil.remove(activity, "user");
						PrefsUtil.remove(activity, "pwd");
					}

					// Reached only after saveUser has completed without a JSON error.
					MainActivity.start(activity);
				} catch (JSONException e) {
					e.printStackTrace();
					// A success reply that fails to parse is reported like a malformed reply, and
					// MainActivity is not opened.
					Toast.makeText(activity,activity.getString(R.string.return_failure),
							Toast.LENGTH_SHORT).show();
				}
				// 接口返回数据格式错误
			} else if (result == null) {
				// A result other than "success" or "failure" gets no toast.
				Toast.makeText(activity,
						activity.getString(R.string.return_failure),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 登录进度显示
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	/*
	 * 以上功能实现
	 */

	@Override
	protected Object doInBackground(Object[] params) {
		return doLogin((UserAccount) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		updateProgress((Integer[])values);
	}

}
