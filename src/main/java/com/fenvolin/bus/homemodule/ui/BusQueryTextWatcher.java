/*
 * Drives the search box of BusQueryActivity. Empty text clears isSearching and shows history, and
 * the first non-empty text sends one search request. Text entered while isSearching is still set
 * goes to showSearchResult.
 */
package com.fenvolin.bus.homemodule.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenvolin.bus.homemodule.core.net.BusApi;

class BusQueryTextWatcher implements TextWatcher {
    final BusQueryActivity activity;

    BusQueryTextWatcher(BusQueryActivity busQueryActivity) {
        this.activity = busQueryActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // query is trimmed, but the empty test and the request use the raw text. For example, "  "
        // is not empty here, while query becomes "".
        activity.query = editable.toString().trim();
        if (TextUtils.isEmpty(editable)) {
            activity.isSearching = false;
            activity.loadHistory();
            return;
        }
        activity.hideHistory();
        if (activity.isSearching) {
            if (!TextUtils.isEmpty(editable.toString())) {
                activity.showSearchResult(editable.toString());
            }
            return;
        }
        // isSearching is set before the request so that further edits do not send more requests.
        // BusQuerySearchCallback clears it on failure or error, and emptying the field clears it
        // too.
        activity.isSearching = true;
        BusApi.getInstance().requestSearch(editable.toString(), new BusQuerySearchCallback(this, activity, true));
        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.clearIcon, null);
    }
}
