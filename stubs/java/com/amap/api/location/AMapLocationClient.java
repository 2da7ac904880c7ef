// Stand-in for the AMap location SDK's AMapLocationClient: fixes from Android's GPS and network providers, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlacesFile;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliver(fix);
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        Location last = null;
        for (String p : PROVIDERS) {
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        // With no last fix and no enabled provider, the listener is never called, whereas the SDK
        // reports an AMapLocation with a nonzero error code.
        if (last != null) {
            final Location fix = last;
            main.post(new Runnable() { public void run() { deliver(fix); } });
        }
        for (String p : PROVIDERS) {
            if (manager.isProviderEnabled(p)) manager.requestLocationUpdates(p, 2000, 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    private void deliver(Location fix) {
        if (listener == null || (!option.mockEnable && fix.isFromMockProvider())) return;
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress) location.cityCode = PlacesFile.cityCode();
        listener.onLocationChanged(location);
    }
}
