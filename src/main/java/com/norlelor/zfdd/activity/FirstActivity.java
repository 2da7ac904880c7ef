/*
 * Runs the start-up work for the launch screen. onCreate first installs a StrictMode policy that
 * permits everything. It then checks connectivity and, with no network, shows a dialog that cannot
 * be cancelled. Next it creates the app directories, reads the first-run flag from preferences
 * (true when unset) and starts location updates. For one configured brand and model it tags the
 * scanner as NEW or OLD. It then starts a two-second FirstCountdownTimer that ticks every second,
 * and onDestroy cancels that timer.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;

import com.norlelor.common.util.AppVersionUtils;
import com.norlelor.common.util.LocationUtil;
import com.norlelor.common.util.PrefsUtil;
import com.norlelor.zfdd.filter.AppConfig;

/**
 * 
 *		第一个activity，对硬件、应用和系统相关的配置准备，展示启动画面：检测网络，定位，判断机型
 *
 */
public class FirstActivity extends Activity {
	/**
	 * permitAll lifts every StrictMode thread check; onCreate installs it on the main thread
	 * before the network check and initConfig run.
	 */
	StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();

	private CountDownTimer countdownTimer;

	private void initConfig() {
		// 创建应用信息保存目录
		AppConfig.createAppDirs();
		// 首次加载配置文件
		loadFirstRunFlag();
		// 功能模块参数初始化
		initSdk();
	}

	// 首次加载配置文件
	private void loadFirstRunFlag() {
		// 决定自动打印与否,从sp里面判断
		AppConfig.firstRun = PrefsUtil.getBoolean(this, "first", true);
		Log.i("sdasdsaf", AppConfig.firstRun + "");
	}

	// 功能模块参数初始化
	private void initSdk() {

		// 定位初始化
		LocationUtil.startLocation(this.getApplicationContext());
	}

	// 检测网络连接
	private void checkNetwork() {
		if (!AppVersionUtils.isNetworkAvailable(this)) {
			showNetworkDialog();
		}
	}

	// 显示提醒信息
	private void showNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("没有可用的网络！");
		builder.setMessage("请开启GPRS或WIFI网络连接");
		builder.setPositiveButton("设置网络", new FirstSettingsDialogListener(this));
		builder.setNegativeButton("取消", new FirstDismissListener(this));
		builder.create();
		builder.setCancelable(false);
		builder.show();
	}


	/**
	 * 初始化后启动两秒倒计时
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zfdd_activity_firstpage);
		StrictMode.setThreadPolicy(threadPolicy);
		// 检测网络
		checkNetwork();
		// 初始化运行环境
		initConfig();

		// 指定品牌和机型时，按系统构建时间区分新旧
		if (Build.BRAND.equals(AppConfig.deviceBrand)
				&& Build.MODEL.equals(AppConfig.deviceModel)) {
			// Build.TIME is the system build time in milliseconds since the epoch, so only builds
			// strictly later than cutoffMillis count as NEW and an equal value gives OLD; other
			// devices keep whatever scannerType already held.
			if (Build.TIME > AppConfig.cutoffMillis) {
				AppConfig.scannerType = "NEW";
			} else {
				AppConfig.scannerType = "OLD";
			}
			System.out.println("FirstActivity---------------"
					+ AppConfig.scannerType);
		}

		// start() returns the timer itself, so the field keeps the running instance for onDestroy
		// to cancel.
		countdownTimer = new FirstCountdownTimer(this, 2000, 1000).start();
	}

	@Override
	protected void onDestroy() {
		// 离开启动页（返回或去设置网络）后不再打开登录页
		countdownTimer.cancel();
		super.onDestroy();
	}

}
