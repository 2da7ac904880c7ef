/*
 * Looks up one guide by id on a background thread and opens GuideLeaderActivity with the parsed
 * details. The constructor shows a progress dialog, which handleResult dismisses. execute takes
 * the id string; requestGuide records it and fetchGuide posts to a URL built from the id and the
 * current session. handleResult branches on the reply's "result" field, and on "success"
 * parseGuide turns the "guide" field into a BookingForm through Gson.
 */
package com.norlelor.zfdd.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norlelor.common.util.AppException;
import com.norlelor.common.util.HttpUtil;
import com.norlelor.zfdd.activity.GuideLeaderActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.BookingForm;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideLeaderService extends AsyncTask {
	private Activity activity = null;
	private ProgressDialog progressDialog = null;
	private String guideId = null;

	public GuideLeaderService(Activity activity) {
		super();
		this.activity = activity;

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.dialog_msg));
		progressDialog.show();
	}

	// 获取导游信息
	private String fetchGuide(String id) {
		String result = null;
		try {
			String url = buildGuideUrl(id);
			System.out.println("GuideLeaderService----------------------查询地址："
					+ url);
			// No form parameters are sent; everything the server needs is in the URL path.
			result = HttpUtil.postForm(url, null);
			System.out
					.println("GuideLeaderService----------------------查询返回：" + result);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 构造获取导游信息地址
	private String buildGuideUrl(String id) {
		// The id comes before the session, so id "42" becomes the next-to-last path segment,
		// followed by the session.
		return "https://api.example/route-api/inspect/guide/" + id + "/" + AppConfig.currentUser.getSession();
	}

	// 解析返回结果
	private String parseResult(String data) {
		// Catches its own JSONException and returns null, so a reply that is not JSON reaches
		// handleResult's return-failure toast.
		String result = null;
		try {
			JSONObject jsonData = new JSONObject(data);
			result = jsonData.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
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

	// 解析导游信息
	private BookingForm parseGuide(String data) {
		BookingForm guide = null;
		try {
			JSONObject jsonData = new JSONObject(data);
			// getString yields the guide value as JSON text, and Gson maps that text onto
			// BookingForm; a missing "guide" key leaves the result null.
			String json = jsonData.getString("guide");
			Gson gson = new Gson();
			guide = gson.fromJson(json, BookingForm.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return guide;
	}

	// 获取导游信息, 网络请求
	protected String requestGuide(String... params) {
		guideId = params[0];
		return fetchGuide(params[0]);
	}

	// 获取导游信息， 结果处理
	protected void handleResult(String data) {
		super.onPostExecute(data);
		
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// 查询结果为空
		if (data == null) {
			Toast.makeText(activity, activity.getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
			// 查询有返回结果
		} else {
			String result = parseResult(data);
			// 查询失败
			if ("failure".equals(result)) {
				Toast.makeText(activity, parseInfo(data), Toast.LENGTH_SHORT).show();
				// 查询成功
			} else if ("success".equals(result)) {
				BookingForm guide = parseGuide(data);
				// A null form on a "success" reply opens nothing and shows no toast.
				if (guide != null) {
					GuideLeaderActivity.start(activity, guide);
				}
				// 接口返回数据格式错误
			} else if (result == null) {
				Toast.makeText(activity, activity.getString(R.string.return_failure), Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 获取导游信息进度
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	/*
	 * 以上功能定义
	 */

	@Override
	protected Object doInBackground(Object[] params) {
		// The first execute argument is the guide id.
		return requestGuide((String[])params);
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
