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
		final String url = "http://api.example/route-api/inspect/getUptoken/"
				+ AppConfig.currentUser.getSession();
		// 在后台线程请求uptoken，等待返回后再取值
		uptoken = null;
		Thread request = new Thread(new Runnable() {
			public void run() {
				Object reply = new net.tsz.afinal.FinalHttp().getSync(url);
				if (reply != null) new UptokenCallback().handleResponse((String) reply);
			}
		});
		request.start();
		try {
			request.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return uptoken;
	}

}
