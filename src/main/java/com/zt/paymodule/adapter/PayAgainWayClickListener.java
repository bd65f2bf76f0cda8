/*
 * Marks its row as the selected pay-again way by writing the position into the adapter, then asks
 * the adapter to redraw its rows.
 */
package com.zt.paymodule.adapter;

import android.view.View;

class PayAgainWayClickListener implements View.OnClickListener {
    final BelriFenPayAgainWayAdapter adapter;
    final int position;

    PayAgainWayClickListener(BelriFenPayAgainWayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
