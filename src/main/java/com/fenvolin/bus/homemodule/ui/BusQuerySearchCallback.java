/*
 * Handles the reply to the search request that BusQueryTextWatcher sends, writing into that
 * watcher's BusQueryActivity. On success it rebuilds the result lists and shows them for the
 * current query. On failure or error it clears isSearching, so the next edit sends a new request.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.fenvolin.bus.homemodule.entity.BusLine;
import com.fenvolin.bus.homemodule.entity.BusSearchResult;
import com.fenvolin.bus.homemodule.entity.BusStop;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;

import java.util.ArrayList;

class BusQuerySearchCallback extends BaseNetCallback {
    final BusQueryTextWatcher textWatcher;

    BusQuerySearchCallback(BusQueryTextWatcher tw, Context context, boolean needProgressDialog) {
        super(context, needProgressDialog);
        this.textWatcher = tw;
    }

    @Override
    public void onSuccess(NetResponseResult result) {
        // The response data is parsed with Gson into BusSearchResult, and fresh lists replace the
        // previous results instead of being merged with them.
        textWatcher.activity.searchResult = new GsonBuilder().create().fromJson(result.getData(), BusSearchResult.class);
        textWatcher.activity.resultItems = new ArrayList();
        textWatcher.activity.allItems = new ArrayList();
        // Lines are added before stops, so resultItems and allItems each hold every line first and
        // then every stop, in the order the result gives them.
        for (BusLine item : textWatcher.activity.searchResult.getData().getLines()) {
            textWatcher.activity.resultItems.add(item);
            textWatcher.activity.allItems.add(item);
        }
        for (BusStop item2 : textWatcher.activity.searchResult.getData().getStops()) {
            textWatcher.activity.resultItems.add(item2);
            textWatcher.activity.allItems.add(item2);
        }
        // The current query is used, not the text that started the request, and nothing is shown
        // if the field was emptied meanwhile. isSearching stays true here, so later edits go to
        // showSearchResult without a new request.
        if (!TextUtils.isEmpty(textWatcher.activity.query)) {
            textWatcher.activity.showSearchResult(textWatcher.activity.query);
        }
    }

    @Override
    protected void onFailure(NetResponseError error, String errorMsg) {
        textWatcher.activity.isSearching = false;
        super.onFailure(error, errorMsg);
    }

    @Override
    public void onError(NetResponseError error) {
        textWatcher.activity.isSearching = false;
        super.onError(error);
    }
}
