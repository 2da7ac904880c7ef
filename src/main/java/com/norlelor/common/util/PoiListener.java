/*
 * Receives POI search results and turns each item into a GeoPoint with a composed address, a title
 * and coordinates. The list is published through InsertAddressActivity.searchResults, and that
 * activity is then asked to show it. The context given at construction must be an
 * InsertAddressActivity, or the cast fails.
 */
package com.norlelor.common.util;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norlelor.zfdd.activity.InsertAddressActivity;
import com.norlelor.zfdd.inspection.model.GeoPoint;

import java.util.ArrayList;

final class PoiListener implements PoiSearch.OnPoiSearchListener {
	
	final Context context;

	PoiListener(Context context) {
		this.context = context;
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int resultCode) {
		// Any result code other than 0 is ignored, so earlier results stay in place.
		if (resultCode == 0) {
			
			ArrayList<GeoPoint> pois = new ArrayList<GeoPoint>();
			
			for(PoiItem poiItem : poiResult.getPois()){
				GeoPoint point = new GeoPoint();
				// When province and city names match, the city is dropped so it is not repeated:
				// province 北京市 with city 北京市 yields 北京市 + district + snippet.
				if(poiItem.getProvinceName().equals(poiItem.getCityName())){
					point.setAddress(poiItem.getProvinceName() + poiItem.getAdName() + poiItem.getSnippet());
				}else{
					point.setAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
				}
				point.setTitle(poiItem.getTitle());
				point.setLongitude(poiItem.getLatLonPoint().getLongitude());
				point.setLatitude(poiItem.getLatLonPoint().getLatitude());
	            pois.add(point);
			}
	        InsertAddressActivity.searchResults = pois;
	        ((InsertAddressActivity) context).showResults();
			
		}
		
	}

}
