/*
 * Starts continuous AMap location updates, whose results AmapLocationListener writes into
 * AppConfig.currentLocation and cityCode. Also runs POI keyword searches around that stored point.
 * startLocation must have produced a successful fix before searchPoi is called, because the search
 * reads both values.
 */
package com.norlelor.common.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.norlelor.zfdd.filter.AppConfig;

public class LocationUtil {

	/**
	 * Shared client, replaced on each startLocation call; AmapLocationListener stops it after a
	 * successful fix.
	 */
	public static AMapLocationClient locationClient = null;
	/**
	 * City code of the last successful fix. It stays null until then and scopes the searchPoi
	 * query.
	 */
	static String cityCode;

	public static  void startLocation(Context context) {
				
		System.out.println("GaoDeLocationUtil-------------mLocationClient.start()-------开始定位：");
		
		AmapLocationListener amapListener = new AmapLocationListener(context);

		// 初始化定位
		locationClient = new AMapLocationClient(context);
		// Asks for high accuracy with address data, repeated updates and active WiFi scans, and
		// refuses mock locations.
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationMode.Hight_Accuracy);
		option.setNeedAddress(true);
		// 设置是否只定位一次
		option.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		option.setWifiActiveScan(true);
		// 设置是否允许模拟软件Mock
		option.setMockEnable(false);

		locationClient.setLocationOption(option);
		locationClient.setLocationListener(amapListener);
		// 启动定位
		locationClient.startLocation();
	}

	// 开始搜索附近的POI
	public static void searchPoi(Context context, String query) {
		
		// Only the first page of up to 20 results is requested. The search radius comes from
		// AppConfig.radius (km), in metres.
		PoiSearch.Query aQuery = new PoiSearch.Query(query, "" ,cityCode);
		aQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
		aQuery.setPageNum(1);
		// The bound below passes index 1 first because LatLonPoint takes latitude, then longitude.
		PoiSearch poiSearch = new PoiSearch(context, aQuery);
		// currentLocation 保存为 {经度, 纬度}
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(AppConfig.currentLocation[1], AppConfig.currentLocation[0]), AppConfig.radius * 1000));
		poiSearch.searchPOIAsyn();// 异步搜索
		poiSearch.setOnPoiSearchListener(new PoiListener(context));
	}
}
