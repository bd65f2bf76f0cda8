// Stand-in for the AMap location fix (com.amap.api.location.AMapLocation).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String cityCode;

    AMapLocation(double latitude, double longitude, String cityCode) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        this.cityCode = cityCode;
    }

    /** 0: a fix. */
    public int getErrorCode() {
        // Fixed 0: unlike AMap, a fix here never reports a failure.
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCityCode() {
        return cityCode;
    }
}
