// Stand-in for the AMap bus line search (com.amap.api.services.busline.BusLineSearch). It has no
// bus network: a search by name answers with one line of that name (an empty name finds none),
// on the main looper like the real one.
package com.amap.api.services.busline;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.SearchAnswer;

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
        final List<BusLineItem> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(query.query)) {
            BusLineItem line = new BusLineItem();
            line.setBusLineName(query.query);
            lines.add(line);
        }
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusLineSearched(new BusLineResult(lines), SearchAnswer.SUCCESS);
                }
            }
        });
    }
}
