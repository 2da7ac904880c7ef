package com.norlelor.zfdd.activity;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.b.a.b.g_2;
import com.norlelor.common.util.PrefsUtil;
import com.norlelor.zfdd.filter.AppConfig;

import org.json.JSONObject;

public class NorleLorApplication extends Application {
	private static NorleLorApplication instance;

	public static NorleLorApplication getInstance() {
		return instance;
	}

	public static void initImageLoader(Context context) {

		com.b.a.b.h config = new com.b.a.b.j(
				context).a(3)
				.a()
				.a(new com.b.a.a.a.b.c())
				.a(com.b.a.b.a.h.LIFO)
				.b().c();

		g_2.a().a(config);
	}

	final void sendMessage(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	@Override
	public void onCreate() {

		super.onCreate();
		instance = this;
		init();
	}

	private void init() {
		loadRememberSetting();

		initImageLoader(this.getApplicationContext());

	}

	private void loadRememberSetting() {
		AppConfig.loggedIn = PrefsUtil.getBooleanDefaultTrue(this, "remember");
	}

	int currentVersion;
	int versionCode;

	final void buildApkUrl() {
		if (AppConfig.defaultChannel.equals("1")) {
			AppConfig.searchKeyword = "http://appvendor.example:15601" + "/apk_version/"
					+ AppConfig.primaryClientId + "/" + currentVersion + "/"
					+ "travel.apk";
		} else {
			AppConfig.searchKeyword = "http://appvendor.example:15601" + "/apk_version/"
					+ AppConfig.secondaryClientId + "/" + currentVersion + "/"
					+ "travel.apk";
		}
	}

	final int fetchServerVersion() {
		String version = "";
		int iVersion;
		try {
			b.a.a.b.c.e request;
			if (AppConfig.defaultChannel.equals("1")) {
				request = new b.a.a.b.c.e(AppConfig.primaryBaseUrl);
			} else {
				request = new b.a.a.b.c.e(AppConfig.secondaryBaseUrl);
			}
			b.a.a.b.d.d params = new b.a.a.b.d.d();
			params.a(10000);
			new b.a.a.b.p(params).a(request);
			// response body holds JSON with a "version" field
			version = request.t();
			iVersion = !("").equals(version) ? Integer.parseInt(new JSONObject(version).getString("version")) : 0;
		} catch (Exception e) {
			e.printStackTrace();
			iVersion = 0;
		}
		
		System.out.println("NorleLorApplication--------------------服务器最新版本："+version + "version"+iVersion);
		return iVersion;
	}

	public void checkUpdate(Handler handler) {
		UpdateCheckTask updateCheckTask = new UpdateCheckTask(this, handler);
		updateCheckTask.execute(getInstance());
	}

}
