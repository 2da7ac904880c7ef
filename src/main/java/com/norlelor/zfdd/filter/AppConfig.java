/*
 * Holds process-wide settings and session state in static fields that activities, fragments and
 * services read and write directly, without synchronization. The initializers run once, on first
 * access to the class: dateRange calls TeamDatabase and cutoffMillis calls DateUtil at that
 * moment. The directory helpers build paths under external storage.
 */
package com.norlelor.zfdd.filter;

import com.norlelor.common.util.DateUtil;
import com.norlelor.zfdd.inspection.InspectionBundle;
import com.norlelor.zfdd.inspection.InspectionRecord;
import com.norlelor.zfdd.inspection.Operator;
import com.norlelor.zfdd.inspection.model.UserAccount;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.io.File;
import java.util.ArrayList;

public class AppConfig
{
	public static String authToken;
	public static boolean firstRun = true;
	public static boolean signedIn = false;

	public static String defaultChannel = "1";
	public static double[] currentLocation = null;
	public static double[] lastLocation = null;
	public static InspectionRecord currentRecord = null;
	public static Operator lastQueryResult = null;

	public static String deviceModel = "OT300";

	/**
	 * This is computed once at class load as the date 30 days ago and today's date, both as
	 * yyyy-MM-dd strings; it is not refreshed if the process outlives the day.
	 */
	public static String[] dateRange = {TeamDatabase.getDateDaysAgo(30), TeamDatabase.getDateDaysAgo(0)};
	public static boolean firstLaunch = true;
	public static ArrayList historyRecords;
	/**
	 * GuideFragment reads its guide list from this field, so it must be set before that fragment
	 * builds its view.
	 */
	public static InspectionBundle teamArrange;
	public static String primaryBaseUrl = "http://m.tourcenter.example/web/center/version2/YOUR_PRIMARY_CLIENT_ID/";
	public static String primaryClientId = "YOUR_PRIMARY_CLIENT_ID";
	public static String secondaryBaseUrl = "http://m.tourcenter.example/web/center/version2/YOUR_SECONDARY_CLIENT_ID/";
	public static String secondaryClientId = "YOUR_SECONDARY_CLIENT_ID";
	public static String scannerType = null;
	public static long cutoffMillis = DateUtil.parseDate("2014-05-01 00:00:00");
	/**
	 * The personal-center screen dereferences this without a null check, so it must hold the
	 * signed-in user before that screen opens.
	 */
	public static UserAccount currentUser = null;
	public static String apkUrl = "";
	public static String searchNum = null;
	public static boolean rememberPassword = false;
	public static int judgmentFilter = -1;
	public static String loginName = null;
	public static int radius = 5;
	public static String deviceBrand = "Partner";
	public static String signPlace = null;
	// 七牛上传地址
	public static final Configuration uploadConfig = new Configuration.Builder()
			.zone(new FixedZone(new String[] {"api.example"})).useHttps(true).build();

	/**
	 * The path is recomputed on each call, so it follows whatever path external storage reports at
	 * that time.
	 */
	public static final String getAppDir()
	{
		return android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/guideapp";
	}

	/**
	 * mkdirs also creates missing parents, so the second call alone would create both directories;
	 * the results are ignored, so a failure goes unnoticed here.
	 */
	public static final void createAppDirs()
	{
		new File(getAppDir()).mkdirs();
		new File(getAppDir() + "/image").mkdirs();
	}
}
