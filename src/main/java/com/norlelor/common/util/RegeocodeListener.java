/*
 * Receives reverse-geocode results for the point found by AmapLocationListener and replaces
 * MainActivity.nearbyPlaces with one GeoPoint per nearby POI. Forward-geocode results are ignored.
 */
package com.norlelor.common.util;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.inspection.model.GeoPoint;

import java.util.ArrayList;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	
	final AmapLocationListener mylistener;
	
	RegeocodeListener(AmapLocationListener listener) {
		this.mylistener = listener;
	}
	
	// 逆地理编码回调
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// Only rCode 0 is handled. Any other code leaves MainActivity.nearbyPlaces unchanged.
		if (rCode == 0) {
			// 解析result获取地址描述信息
			ArrayList<GeoPoint> list = new ArrayList<GeoPoint>();
			// Province, city and district form one prefix shared by every point. Each address is
			// that prefix followed by the POI's snippet.
			String address = regeocodeResult.getRegeocodeAddress().getProvince().toString() + 
					regeocodeResult.getRegeocodeAddress().getCity().toString() + 
					regeocodeResult.getRegeocodeAddress().getDistrict().toString();
			for(PoiItem item : regeocodeResult.getRegeocodeAddress().getPois()){
				GeoPoint point = new GeoPoint();
				point.setAddress(address + item.getSnippet());
				point.setTitle(item.getTitle());
				point.setLongitude(item.getLatLonPoint().getLongitude());
				point.setLatitude(item.getLatLonPoint().getLatitude());
				list.add(point);
			}

			// The whole list is replaced, so an empty POI set clears earlier places.
			MainActivity.nearbyPlaces = list;
		}
	}

	// 地理编码回调
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
		
	}
	
}
