/*
 * On a tap in the query results, sets the soft input mode to hidden (2) and opens the item at that
 * position through openItem.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.AdapterView;

class BusQueryItemClickListener implements AdapterView.OnItemClickListener {
    final BusQueryActivity activity;

    BusQueryItemClickListener(BusQueryActivity busQueryActivity) {
        this.activity = busQueryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (!activity.listAdapter.isEmpty()) {
            // The position indexes getItems directly, so that list must line up with the rows
            // shown; a null entry is skipped.
            Object item = activity.listAdapter.getItems().get(i);
            if (item != null) {
                this.activity.getWindow().setSoftInputMode(2);
                activity.openItem(item);
            }
        }
    }
}
