/*
 * Process-wide application object. onCreate records the instance for getInstance, loads the
 * remember-password preference into AppConfig and configures the global ImageLoader. It also holds
 * update helpers: fetchServerVersion reads a JSON version number from the channel's base URL,
 * buildApkUrl turns serverVersion into a download URL, and checkUpdate gives this instance and the
 * caller's Handler to an UpdateCheckTask. Channel "1" selects the primary base URL and client id;
 * any other value selects the secondary ones.
 */
package com.norlelor.zfdd.activity;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlelor.common.util.PrefsUtil;
import com.norlelor.zfdd.filter.AppConfig;

import org.json.JSONObject;

public class NorleLorApplication extends Application {
	private static NorleLorApplication instance;

	public static NorleLorApplication getInstance() {
		return instance;
	}

	/**
	 * Configures universal-image-loader once for the process: disk-cache file names come from an
	 * MD5 generator, only one size of each image is kept in memory, and queued tasks run
	 * newest-first (LIFO).
	 */
	public static void initImageLoader(Context context) {

		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				context).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
				.writeDebugLogs().build();

		ImageLoader.getInstance().init(config);
	}

	final void sendMessage(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	@Override
	public void onCreate() {

		super.onCreate();
		// instance is set before init, so getInstance returns this object to anything init
		// triggers.
		instance = this;
		init();
	}

	private void init() {
		loadRememberSetting();

		initImageLoader(this.getApplicationContext());

	}

	private void loadRememberSetting() {
		AppConfig.rememberPassword = PrefsUtil.getBooleanDefaultTrue(this, "remember");
	}

	/**
	 * buildApkUrl reads serverVersion, which nothing in this class assigns, so it must be set
	 * before the URL is built; otherwise it stays 0.
	 */
	int serverVersion;
	int versionCode;

	/**
	 * Example: channel "1" with serverVersion 12 gives the path
	 * apk_version/<primaryClientId>/12/travel.apk on the vendor host.
	 */
	final void buildApkUrl() {
		if (AppConfig.defaultChannel.equals("1")) {
			AppConfig.apkUrl = "https://appvendor.example:15601" + "/apk_version/"
					+ AppConfig.primaryClientId + "/" + serverVersion + "/"
					+ "travel.apk";
		} else {
			AppConfig.apkUrl = "https://appvendor.example:15601" + "/apk_version/"
					+ AppConfig.secondaryClientId + "/" + serverVersion + "/"
					+ "travel.apk";
		}
	}

	/**
	 * Returns 0 on an empty body or any exception (network error, the 10-second socket timeout,
	 * bad JSON, a non-numeric version), so 0 means unknown.
	 */
	final int fetchServerVersion() {
		String version = "";
		int iVersion;
		try {
			org.apache.commons.httpclient.methods.GetMethod request;
			if (AppConfig.defaultChannel.equals("1")) {
				request = new org.apache.commons.httpclient.methods.GetMethod(AppConfig.primaryBaseUrl);
			} else {
				request = new org.apache.commons.httpclient.methods.GetMethod(AppConfig.secondaryBaseUrl);
			}
			org.apache.commons.httpclient.params.HttpClientParams params = new org.apache.commons.httpclient.params.HttpClientParams();
			params.setSoTimeout(10000);
			new org.apache.commons.httpclient.HttpClient(params).executeMethod(request);
			// response body holds JSON with a "version" field
			version = request.getResponseBodyAsString();
			// Example: the body {"version":"7"} yields 7, and an empty body yields 0 without
			// parsing.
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
