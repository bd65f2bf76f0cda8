// Stand-in for the AMap search SDK's geocode result (com.amap.api.services.geocoder.GeocodeResult).
// The app runs no forward geocoding, so none is ever built.
package com.amap.api.services.geocoder;

public class GeocodeResult {

    private GeocodeResult() {
    }
}
