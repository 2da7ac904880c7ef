// Stand-in data for the AMap search stand-ins: the places of stubs/places.json (path from the system property amap.places).
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PlacesFile {
    public final String province, city, cityCode;
    public final List<PoiItem> pois = new ArrayList<PoiItem>();

    private PlacesFile(JSONObject json) throws Exception {
        province = json.getString("province");
        city = json.getString("city");
        cityCode = json.getString("citycode");
        JSONArray places = json.getJSONArray("places");
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            pois.add(new PoiItem(p.getString("name"), p.getString("address"), province, city, p.getString("district"),
                    new LatLonPoint(p.getDouble("lat"), p.getDouble("lon"))));
        }
    }

    public static PlacesFile load() throws Exception {
        File file = new File(System.getProperty("amap.places", "stubs/places.json"));
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) buf.write(chunk, 0, n);
            return new PlacesFile(new JSONObject(buf.toString("UTF-8")));
        } finally {
            in.close();
        }
    }

    public static String cityCode() {
        try {
            return load().cityCode;
        } catch (Exception e) {
            return null;
        }
    }

    /** Great-circle distance in metres (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /** The places within radius metres of center, nearest first. */
    public List<PoiItem> around(final LatLonPoint center, double radius) {
        List<PoiItem> found = new ArrayList<PoiItem>();
        for (PoiItem p : pois) if (distance(center, p.getLatLonPoint()) <= radius) found.add(p);
        java.util.Collections.sort(found, new java.util.Comparator<PoiItem>() {
            public int compare(PoiItem x, PoiItem y) {
                return Double.compare(distance(center, x.getLatLonPoint()), distance(center, y.getLatLonPoint()));
            }
        });
        return found;
    }
}
