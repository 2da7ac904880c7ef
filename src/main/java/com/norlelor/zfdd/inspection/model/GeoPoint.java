package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

/**
 * Named, coded coordinate pair. Latitude and longitude are plain doubles with no range check and
 * read 0.0 until set.
 */
public class GeoPoint implements Serializable {
    private String name;
    private String code;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setLatitude(double cLatitude) {
        this.latitude = cLatitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setLongitude(double cLongitude) {
        this.longitude = cLongitude;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
