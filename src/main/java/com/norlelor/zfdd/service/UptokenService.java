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
		String url = "http://api.example/route-api/inspect/getUptoken/"
				+ AppConfig.currentUser.getSession();
		// 发送异步请求获取uptoken
		new net.tsz.afinal.FinalHttp().get(url, null, new UptokenCallback());

		return uptoken;
	}

}
