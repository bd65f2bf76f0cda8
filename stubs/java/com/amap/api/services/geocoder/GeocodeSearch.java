// Stand-in for the AMap geocoder (com.amap.api.services.geocoder.GeocodeSearch). Reverse geocoding
// asks the stand-in server (SearchAnswer) for the city's named place nearest to the point.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.SearchAnswer;
import com.google.gson.JsonObject;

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
        // Only the point is sent; unlike AMap, the query's radius and coordinate type play no part
        // in the search.
        SearchAnswer.ask("regeo", new SearchAnswer.Reader() {
            @Override
            public void read(JsonObject answer) {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer == null ? null : new RegeocodeResult(new RegeocodeAddress(
                            answer.getAsJsonObject("place").get("name").getAsString())), SearchAnswer.code(answer));
                }
            }
        }, "lat", query.point.getLatitude(), "lng", query.point.getLongitude());
    }
}
