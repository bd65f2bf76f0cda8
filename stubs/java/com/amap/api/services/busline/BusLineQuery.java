// Stand-in for the AMap bus line query (com.amap.api.services.busline.BusLineQuery).
package com.amap.api.services.busline;

public class BusLineQuery {

    public enum SearchType {
        BY_LINE_NAME
    }

    final String query;

    public BusLineQuery(String query, SearchType type, String city) {
        this.query = query;
    }
}
