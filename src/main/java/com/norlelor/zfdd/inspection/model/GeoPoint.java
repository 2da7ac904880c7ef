package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

/**
 * Titled, addressed coordinate pair. Latitude and longitude are plain doubles with no range check and
 * read 0.0 until set.
 */
public class GeoPoint implements Serializable {
    private String address;
    private String title;
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setLatitude(double cLatitude) {
        this.latitude = cLatitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setLongitude(double cLongitude) {
        this.longitude = cLongitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
