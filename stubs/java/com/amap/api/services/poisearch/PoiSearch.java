// Stand-in for the AMap POI search (com.amap.api.services.poisearch.PoiSearch). It has no POI data:
// it answers from the query alone, with one POI named after the keyword (or, without one, the
// category), at the centre of the search bound, or without a bound where the device is
// (StandInLocation). Pages after the first are empty.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.StandInLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchAnswer;

import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String query;
        private final String category;
        private final String city;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        if (query.pageNum == 0) {
            LatLonPoint point = bound != null ? bound.center
                    : new LatLonPoint(StandInLocation.latitude(), StandInLocation.longitude());
            String title = TextUtils.isEmpty(query.query) ? query.category : query.query;
            String id = String.format(Locale.US, "%s@%.6f,%.6f", title, point.getLatitude(), point.getLongitude());
            pois.add(new PoiItem(id, point, title, query.city));
        }
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, pois), SearchAnswer.SUCCESS);
                }
            }
        });
    }
}
