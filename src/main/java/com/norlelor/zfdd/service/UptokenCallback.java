/*
 * Parses an uptoken reply and, when "result" is "success", stores the "uptoken" value in
 * UptokenService.uptoken. fetchUptoken also calls handleResponse directly.
 */
package com.norlelor.zfdd.service;

import org.json.JSONException;
import org.json.JSONObject;

final class UptokenCallback extends net.tsz.afinal.http.AjaxCallBack {
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(Object response) {
		handleResponse((String) response);
	}

	// 解析uptoken返回结果
	public void handleResponse(String data) {
		System.out.println("--qinniu------111---"+data);
		JSONObject jsonData;
		try {
			jsonData = new JSONObject(data);
			String result = jsonData.getString("result");
			// Any other result, or a JSON error, leaves the stored uptoken unchanged.
			if (result.equals("success")) {
				UptokenService.uptoken = jsonData.getString("uptoken");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
