// Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding over stubs/places.json, answered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlacesFile;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                RegeocodeResult result = null;
                // Success is 0 and failure 1 here, while the SDK's listeners get 1000 on success.
                int code = 0;
                try {
                    PlacesFile places = PlacesFile.load();
                    List<PoiItem> pois = places.around(query.point, query.radius);
                    result = new RegeocodeResult(pois.isEmpty() ? new RegeocodeAddress("", "", "", pois)
                            : new RegeocodeAddress(places.province, places.city, pois.get(0).getAdName(), pois));
                } catch (Exception e) {
                    code = 1;
                }
                final RegeocodeResult r = result;
                final int c = code;
                main.post(new Runnable() {
                    public void run() {
                        if (listener != null) listener.onRegeocodeSearched(r, c);
                    }
                });
            }
        }).start();
    }
}
