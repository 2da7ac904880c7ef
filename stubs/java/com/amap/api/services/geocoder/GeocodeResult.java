// Stand-in for the AMap search SDK's GeocodeResult: named by the listener interface only; forward geocoding is not used.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
