/*
 * Fetches the upload token synchronously. fetchUptoken clears the static uptoken, blocks on the
 * GET, lets UptokenCallback parse the reply, and returns null if any step fails.
 */
package com.norlelor.zfdd.service;

import com.norlelor.zfdd.filter.AppConfig;

/**
 * 获取云上中转的uptoken
 * 
 * 
 */
public class UptokenService {
	static String uptoken = null;

	// 获取uptoken
	public static String fetchUptoken() {
		// 构造获取uptoken地址
		String url = "https://api.example/route-api/inspect/getUptoken/"
				+ AppConfig.currentUser.getSession();
		// 请求uptoken，等待返回后再取值
		uptoken = null;
		// getSync blocks the calling thread until the reply arrives; a null reply skips parsing
		// and leaves uptoken null.
		Object reply = new net.tsz.afinal.FinalHttp().getSync(url);
		if (reply != null) new UptokenCallback().handleResponse((String) reply);
		return uptoken;
	}

}
