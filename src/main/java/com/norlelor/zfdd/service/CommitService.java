/*
 * Sends one inspection judgment to the server on a background thread and reports the outcome on
 * screen. The constructor shows a progress dialog at once, and handleResult is the only place that
 * dismisses it. execute must receive a Judgment: doInBackground passes it to doCommit, which
 * stores it in commitInfo before commit posts the form that buildParams assembles. onPostExecute
 * hands the reply text to handleResult, which branches on its "result" field. On "success" it
 * stamps and saves the order under the current user. The URL, the form and the save all read the
 * shared AppConfig user, location and record state.
 */
package com.norlelor.zfdd.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.common.util.AppException;
import com.norlelor.common.util.DateUtil;
import com.norlelor.common.util.HttpUtil;
import com.norlelor.zfdd.activity.PrintDetailsActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.filter.TeamDatabase;
import com.norlelor.zfdd.inspection.InspectionRecord;
import com.norlelor.zfdd.inspection.Judgment;
import com.norlelor.zfdd.inspection.model.ShippingOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查提交任务
 * 
 */
public class CommitService extends AsyncTask {
	private static final String TAG = CommitService.class.getSimpleName();
	
	private Activity activity = null;
	private ProgressDialog progressDialog = null;
	/**
	 * Written by doCommit on the worker thread and read afterwards by buildParams and
	 * handleResult, so it must be set before commit runs.
	 */
	private Judgment commitInfo = null;
	private boolean finishAfter = false;
	private ShippingOrder order = null;
	private InspectionRecord helper;

	public CommitService(Activity activity, boolean finishAfter, 
			ShippingOrder order) {
		super();
		this.activity = activity;
		this.finishAfter = finishAfter;
		this.order = order;

		helper = new InspectionRecord();

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.dialog_msg));
		progressDialog.show();
	}

	// 提交检查
	private String commit() {
		String result = null;
		try {
			String url = commitUrl();
			System.out.println("CommitService----------------------提交地址：" + url.substring(0, url.lastIndexOf('/') + 1)); // the session that ends the URL stays out of the log
			// An AppException is only printed, so commit returns null and handleResult shows the
			// connection-failure toast.
			result = HttpUtil.postForm(url, buildParams());
			System.out.println("CommitService----------------------提交返回：" + result);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 保存团队订单信息
	private void saveRecord(ShippingOrder order) {
		// 记录完成时间
		order.setFinishTime(DateUtil.formatDate(System.currentTimeMillis()));
		// Needs AppConfig.currentUser to be set, because the record is filed under that user's
		// name.
		TeamDatabase instance = TeamDatabase.getInstance(activity);
		instance.insertTeamRecord(AppConfig.currentUser.getUserName(), order);
	}

	// 构造提交报告地址
	private String commitUrl() {
		// The current session is the last path segment, so commit needs a logged-in user before it
		// runs.
		return "https://api.example/route-api/inspect/check/" + AppConfig.currentUser.getSession();
	}

	// 解析提交结果
	private String parseResult(String data) throws JSONException {
		// Throws JSONException when the reply is not JSON or lacks "result"; handleResult catches
		// it and falls into its null-result branch.
		JSONObject jsonData = new JSONObject(data);
		return jsonData.getString("result");
	}

	// 解析返回信息
	private String parseInfo(String data) {
		String result = null;
		try {
			JSONObject jsonData = new JSONObject(data);
			result = jsonData.getString("info");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 构造提交参数
	private List buildParams() {
		// Stays null when no user is logged in; otherwise holds seven pairs in this order:
		// judgment, comment, routecode, longitude, latitude, cplace, cpickey.
		List result = null;
		if (AppConfig.currentUser != null) {
			result = new ArrayList();
			NameValuePair commitParam = new BasicNameValuePair("judgment",
					commitInfo.getJudgmentCode() + "");
			NameValuePair commentParam = new BasicNameValuePair("comment", commitInfo.getComment());
			result.add(commitParam);
			result.add(commentParam);

			result.add(new BasicNameValuePair("routecode", commitInfo
					.getRouteCode()));

			BasicNameValuePair longitudeParam = null;
			BasicNameValuePair latitudeParam = null;
			// Index 0 is sent as longitude and index 1 as latitude; when no current fix exists,
			// the lastLocation pair is sent instead.
			if (AppConfig.currentLocation != null) {
				longitudeParam = new BasicNameValuePair("longitude",
						AppConfig.currentLocation[0] + "");
				latitudeParam = new BasicNameValuePair("latitude",
						AppConfig.currentLocation[1] + "");
			} else {
				longitudeParam = new BasicNameValuePair("longitude",
						AppConfig.lastLocation[0] + "");
				latitudeParam = new BasicNameValuePair("latitude",
						AppConfig.lastLocation[1] + "");
			}

			result.add(longitudeParam);
			result.add(latitudeParam);
			// Without a current record the cplace pair is still added, with a null value.
			if (AppConfig.currentRecord == null) {
				result.add(new BasicNameValuePair("cplace", null));
			} else {
				result.add(new BasicNameValuePair("cplace",
						AppConfig.currentRecord.getPlace()));
			}

			result.add(new BasicNameValuePair("cpickey", commitInfo
					.getPicKey()));
		}
		return result;
	}

	// 提交检查
	protected String doCommit(Judgment... params) {
		// Only the first argument passed to execute is used.
		commitInfo = params[0];
		Log.i(TAG, "result is :" + params[0]);
		return commit();
	}

	// 打印检查结果
	protected void handleResult(String data) {
		super.onPostExecute(data);

		// 对话框
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// 提交结果为空
		if (data == null) {
			// A null reply means the post failed or threw.
			Toast.makeText(activity, activity.getString(R.string.connect_failure),
					Toast.LENGTH_SHORT).show();
			// 提交有返回结果
		} else {
			String result = null;
			try {
				result = parseResult(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 提交失败
			if ("failure".equals(result)) {
				Toast.makeText(activity, parseInfo(data), Toast.LENGTH_SHORT).show();
				// 提交成功
			} else if ("success".equals(result)) {
				Toast.makeText(activity, activity.getString(R.string.connect_success),
						Toast.LENGTH_SHORT).show();
				// The comment is copied onto the order before saveRecord, so the saved row carries
				// it.
				order.setComment(commitInfo.getComment());
				// 保存数据库
				saveRecord(order);

				// Only judgment code 1 opens the print screen and closes the current activity; any
				// other code leaves the user on it.
				if (commitInfo.getJudgmentCode() == 1) {
					PrintDetailsActivity.start(activity, null);
					activity.finish();
				}
				// 接口返回数据格式错误
			} else if (result == null) {
				// Only a missing or unparsable result gets this toast; a result other than
				// "success" or "failure" shows nothing.
				Toast.makeText(activity,
						activity.getString(R.string.return_failure),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 显示检查进度
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The first execute argument is the Judgment to submit.
		return doCommit((Judgment) params[0]);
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
