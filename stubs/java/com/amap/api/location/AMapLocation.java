// Stand-in for the AMap location SDK's AMapLocation: a fix from Android's LocationManager, with error and city code.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    String cityCode;

    AMapLocation(Location fix) {
        super(fix);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 = GPS, 5 = network (Wi-Fi/cell). */
    public int getLocationType() {
        // Every non-GPS fix gives 5 here; the SDK gives 6 for cell fixes.
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }

    public String getCityCode() {
        return cityCode;
    }
}
