package com.norlelor.common.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.norlelor.zfdd.filter.AppConfig;

/**
 * 定位服务的监听器。
 *
 */

final class AmapLocationListener implements AMapLocationListener {

	final Context context;
	
	AmapLocationListener(Context context) {
		this.context = context;
	}

	/**
	 * On success, stores {longitude, latitude}, stops the shared client and records the city code.
	 * The reverse-geocode request below runs on every callback with a location, including failed fixes.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				amapLocation.getLocationType();// 获取当前定位结果来源
				AppConfig.currentLocation = new double[] {amapLocation.getLongitude(), amapLocation.getLatitude()};// 保存经纬度
				LocationUtil.locationClient.stopLocation();
				LocationUtil.cityCode = amapLocation.getCityCode();// 城市编码
				
			} else {
				// 显示错误信息ErrCode是错误码，errInfo是错误信息
				Log.e("AmapqqqSystemqqqqqError", "location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());
			}
		}
		if (amapLocation == null) {
			return;
		}

		// 根据经纬度查找地址
		GeocodeSearch geocoderSearch = new GeocodeSearch(context);  
		LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());  
		// The radius passed here comes from AppConfig.radius (km), in metres.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, AppConfig.radius * 1000, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系    
		geocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(this));  
		geocoderSearch.getFromLocationAsyn(query); 
	}

}
