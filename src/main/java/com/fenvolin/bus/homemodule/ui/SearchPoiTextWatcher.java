/*
 * Runs a place search each time the search field's text changes to a non-empty value. The new
 * query and PoiSearch are stored on the activity, which also receives the results as the search
 * listener.
 */
package com.fenvolin.bus.homemodule.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.amap.api.services.poisearch.PoiSearch;
import com.fenvolin.bus.homemodule.R;

class SearchPoiTextWatcher implements TextWatcher{

    final SearchPoiActivity activity;
    SearchPoiTextWatcher(SearchPoiActivity activity){
        this.activity=activity;
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Empty text starts no search and leaves earlier results untouched. Each edit makes a
        // fresh query, limited to the app's city and to up to 100 results per page.
        if (!TextUtils.isEmpty(editable.toString())) {
            activity.query = new PoiSearch.Query(editable.toString(), "", activity.getString(R.string.app_city_name));
            activity.query.setPageSize(100);
            activity.query.setCityLimit(true);
            activity.poiSearch = new PoiSearch(activity, activity.query);
            activity.poiSearch.setOnPoiSearchListener(activity);
            activity.poiSearch.searchPOIAsyn();
        }
    }
}
