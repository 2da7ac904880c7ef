/*
 * Fetches team summaries either near the user or by search, and publishes the parsed list in
 * MainActivity.nearbyTeams. The nearby flag picks the endpoint. execute takes a HashMap whose
 * entries become the form fields. handleResult toasts on failure replies, replaces the shared list
 * only on success, and always sends empty message 0 to the handler so the caller can refresh
 * whatever the outcome. No progress dialog is shown.
 */
package com.norlelor.zfdd.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.norlelor.common.util.AppException;
import com.norlelor.common.util.HttpUtil;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.RouteProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyTeamService extends AsyncTask {
	private Activity activity = null;
	/**
	 * True posts to the nearby-team endpoint; false posts to the team-search endpoint.
	 */
	private boolean nearby = false;
	/**
	 * Always receives message 0 at the end of handleResult, including after failures.
	 */
	private Handler handler = null;

	public NearbyTeamService(Activity activity, boolean nearby, Handler handler) {
		super();
		this.activity = activity;
		this.nearby = nearby;
		this.handler = handler;
	}

	// 构造附近团队查询地址
	private String nearbyUrl() {
		return "https://api.example/route-api/inspect/gps/nearby/team/" + AppConfig.currentUser.getSession();
	}

	// 查询附近团队
	private String queryNearby(HashMap param) {
		String result = null;
		try {
			String url = nearbyUrl();
			System.out.println("BriefTeamService----------------------查询地址："
					+ url);
			result = HttpUtil.postForm(url, buildParams(param));
			System.out
					.println("BriefTeamService----------------------查询返回：" + result);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 构造检索团队地址
	private String searchUrl() {
		return "https://api.example/route-api/inspect/gps/search/team/" + AppConfig.currentUser.getSession();
	}

	// 解析查询结果
	private String parseResult(String data) throws JSONException {
		JSONObject jsonData = new JSONObject(data);
		return jsonData.getString("result");
	}

	// 检索团队
	private String querySearch(HashMap param) {
		String result = null;
		try {
			String url = searchUrl();
			System.out.println("BriefTeamService----------------------查询地址："
					+ url);
			result = HttpUtil.postForm(url, buildParams(param));
			System.out
					.println("BriefTeamService----------------------查询返回：" + result);
		} catch (AppException e) {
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

	// 从HashMap中构造Http请求参数
	private List buildParams(HashMap param) {
		// Each map entry becomes one form pair, for example {"keyword":"x"} gives one pair; their
		// order follows the HashMap's iteration order.
		List result = new ArrayList();
		Set<Map.Entry<String, String>> entrys = param.entrySet();
		for (Map.Entry<String, String> entry : entrys) {
			result.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return result;
	}

	// 解析结果
	private ArrayList parseTeams(String data) {
		// Teams are added inside the loop, so a JSON error returns the teams parsed before it; if
		// the third entry lacks "corp", the first two are returned.
		ArrayList result = new ArrayList();

		try {
			JSONObject jsonData = new JSONObject(data);
			JSONArray teams = jsonData.getJSONArray("teams");
			JSONObject team = null;

			// Each team needs uid, croutecode, corp, cguidename and celement; a missing key ends
			// the parse at that team.
			for (int i = 0; i < teams.length(); i++) {
				team = teams.getJSONObject(i);
				if (team != null) {
					RouteProfile recentteam = new RouteProfile();
					recentteam.setProfileId(team.getString("uid"));
					recentteam.setRouteCode(team.getString("croutecode"));
					recentteam.setCorpName(team.getString("corp"));
					recentteam.setGuideName(team.getString("cguidename"));
					recentteam.setElement(team.getString("celement"));
					result.add(recentteam);
				}
			}

			if (result != null) {
				for (Object o : result) {
					System.out
							.println("BriefTeamService---------------------BriefTeam start---------------------");
					System.out.println(o);
					System.out
							.println("BriefTeamService---------------------BriefTeam end---------------------");
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 团队查询, 网络请求
	protected String request(HashMap... params) {
		String data = null;
		// Only the first map passed to execute is used, for whichever endpoint is chosen.
		if (nearby) {
			data = queryNearby(params[0]);
		} else {
			data = querySearch(params[0]);
		}
		return data;
	}

	// 团队查询， 结果处理
	protected void handleResult(String data) {
		super.onPostExecute(data);
		// 查询结果为空
		if (data == null) {
			Toast.makeText(activity, activity.getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
			// 查询有返回结果
		} else {
			String result = null;
			try {
				result = parseResult(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 查询失败
			if ("failure".equals(result)) {
				Toast.makeText(activity, parseInfo(data), Toast.LENGTH_SHORT)
						.show();
				// 查询成功
			} else if ("success".equals(result)) {
				// The static list is replaced only here, so failure replies leave the previous
				// list in place.
				MainActivity.nearbyTeams = parseTeams(data);
				// 接口返回数据格式错误
			} else if (result == null) {
				Toast.makeText(activity,
						activity.getString(R.string.return_failure),
						Toast.LENGTH_SHORT).show();
			}
		}
		// Sent on every path, so the caller is told the query finished even when no list was
		// stored.
		handler.sendEmptyMessage(0);
	}

	// 团队查询进度
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return request((HashMap[])params);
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
