// Stand-in for the AMap geocoder (com.amap.api.services.geocoder.GeocodeSearch). Reverse geocoding
// answers from the point alone (see RegeocodeAddress), on the main looper like the real one.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.SearchAnswer;

import java.util.Locale;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** AMap (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeAddress address = new RegeocodeAddress(String.format(Locale.US, "%.6f,%.6f",
                query.point.getLatitude(), query.point.getLongitude()));
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(address), SearchAnswer.SUCCESS);
                }
            }
        });
    }
}
