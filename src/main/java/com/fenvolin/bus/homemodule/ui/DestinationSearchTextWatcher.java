/*
 * Connects the search field to the activity's stop adapter. Only afterTextChanged acts, and it
 * passes the field's whole current text, not only the changed part, to the adapter's filter.
 */
package com.fenvolin.bus.homemodule.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the destination stops on every edit of the search field.
 */
class DestinationSearchTextWatcher implements TextWatcher {
    final BusQueryDestinationActivity activity;

    DestinationSearchTextWatcher(BusQueryDestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read after the edit is applied, so the filter always sees the final field
        // content.
        activity.stopAdapter.filter(editable.toString());
    }
}
