// Stand-in for the AMap POI search (com.amap.api.services.poisearch.PoiSearch). It asks the stand-in
// server (SearchAnswer) for the city's named places whose name holds the keyword, at their own
// positions; with a bound only those inside it, nearest first. The city has no categories, so the
// category is not sent.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchAnswer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String query;
        private int pageNum;
        private int pageSize = 20;

        /**
         * category and city are ignored in this stub, whereas the AMap query keeps both and uses
         * them in the search.
         */
        public Query(String query, String category, String city) {
            this.query = query;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Ignored in this stub, whereas the AMap query keeps the flag and uses it in the search.
         */
        public void setCityLimit(boolean cityLimit) {
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        /**
         * isDistanceSort is ignored in this stub, whereas the AMap bound keeps it.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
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
        SearchAnswer.Reader reader = new SearchAnswer.Reader() {
            @Override
            public void read(JsonObject answer) {
                PoiResult result = answer == null ? null : new PoiResult(query, new ArrayList<PoiItem>());
                for (JsonElement e : SearchAnswer.list(answer, "pois")) {
                    JsonObject o = e.getAsJsonObject();
                    result.getPois().add(new PoiItem(o.get("id").getAsString(), SearchAnswer.point(o),
                            o.get("name").getAsString(), o.get("snippet").getAsString()));
                }
                if (listener != null) {
                    listener.onPoiSearched(result, SearchAnswer.code(answer));
                }
            }
        };
        if (bound == null) {
            SearchAnswer.ask("poi", reader, "keywords", query.query, "page", query.pageNum, "size", query.pageSize);
        } else {
            SearchAnswer.ask("poi", reader, "keywords", query.query, "page", query.pageNum, "size", query.pageSize,
                    "lat", bound.center.getLatitude(), "lng", bound.center.getLongitude(), "radius", bound.radius);
        }
    }
}
