// Stand-in for the AMap search SDK's PoiSearch: keyword search in a circle over stubs/places.json, answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlacesFile;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        final String keyword, category, city;
        int pageSize = 20, pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        /** Pages count from 1. */
        public void setPageNum(int num) {
            pageNum = num;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                PoiResult result = null;
                // Success is 0 and failure 1 here, while the SDK reports 1000 on success.
                int code = 0;
                try {
                    PlacesFile places = PlacesFile.load();
                    List<PoiItem> candidates = bound == null ? places.pois : places.around(bound.center, bound.radius);
                    // query.category plays no part in the matching below, whereas the SDK narrows
                    // results to that POI type.
                    String key = query.keyword == null ? "" : query.keyword.trim();
                    boolean inCity = query.city == null || query.city.isEmpty()
                            || query.city.equals(places.cityCode) || places.city.startsWith(query.city);
                    ArrayList<PoiItem> found = new ArrayList<PoiItem>();
                    for (PoiItem p : candidates) {
                        if (inCity && (p.getTitle().contains(key) || p.getSnippet().contains(key))) found.add(p);
                    }
                    int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
                    result = new PoiResult(new ArrayList<PoiItem>(found.subList(Math.min(from, found.size()),
                            Math.min(from + query.pageSize, found.size()))));
                } catch (Exception e) {
                    code = 1;
                }
                final PoiResult r = result;
                final int c = code;
                main.post(new Runnable() {
                    public void run() {
                        if (listener != null) listener.onPoiSearched(r, c);
                    }
                });
            }
        }).start();
    }
}
