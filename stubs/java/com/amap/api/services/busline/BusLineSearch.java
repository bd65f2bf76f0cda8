// Stand-in for the AMap bus line search (com.amap.api.services.busline.BusLineSearch). It asks the
// stand-in server (SearchAnswer) for the city's line of that name: one item per direction, with its
// stations in order.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.SearchAnswer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BusLineSearch {

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }

    private final BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusLineAsyn() {
        // Only the line name is sent; unlike AMap, the query's city and search type play no part
        // in the search.
        SearchAnswer.ask("busline", new SearchAnswer.Reader() {
            @Override
            public void read(JsonObject answer) {
                List<BusLineItem> lines = new ArrayList<>();
                for (JsonElement e : SearchAnswer.list(answer, "lines")) {
                    BusLineItem line = new BusLineItem();
                    line.setBusLineName(e.getAsJsonObject().get("name").getAsString());
                    for (JsonElement station : e.getAsJsonObject().getAsJsonArray("stations")) {
                        line.getBusStations().add(BusStationItem.of(station.getAsJsonObject()));
                    }
                    lines.add(line);
                }
                if (listener != null) {
                    listener.onBusLineSearched(answer == null ? null : new BusLineResult(lines), SearchAnswer.code(answer));
                }
            }
        }, "name", query.query);
    }
}
