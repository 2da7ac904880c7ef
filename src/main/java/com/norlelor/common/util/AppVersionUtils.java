/*
 * Static Context helpers: they read the running package's version code and name from
 * PackageManager, report whether the active network is connected, and build a device identifier.
 * Each one returns 0, an empty string or false in the failure cases it handles instead of
 * throwing.
 */
package com.norlelor.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The app's version from its package, the network state and the device id.
 */
public class AppVersionUtils {

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// When the connectivity service is missing, cm is null, and the null info that follows
		// counts as offline, the same as having no active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The IMEI; where the system withholds it, the ANDROID_ID; never null. */
	public static String getDeviceImei(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission; without it the SecurityException is
			// logged and id stays null, so the ANDROID_ID branch below runs.
			id = tm == null ? null : tm.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// An empty IMEI string is treated the same as a missing one.
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}
}
